package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the module provider interfaces. Each module implements its provider with
 * {@code @Route(path = "/provider/<module>")}; the *ProviderImplWrap facades get it injected.
 */
public interface IBaseProvider extends IProvider {
}
