package com.mvp.library.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Dagger scope of objects that live as long as one fragment. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
