package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * Drag-to-reorder for the picture grid of the publish screen (long press, then drag).
 */
public class DragModule extends BaseDraggableModule {

    public DragModule(BaseQuickAdapter<?, ?> adapter) {
        super(adapter);
    }
}
