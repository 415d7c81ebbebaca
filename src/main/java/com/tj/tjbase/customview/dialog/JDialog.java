package com.tj.tjbase.customview.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * The general dialog: {@code JDialog.Companion.init(fm).setLayoutRes(..)...setViewHandlerListener_2(..).show()}.
 * The listener fills in the views of the layout.
 */
public class JDialog extends BaseDialog<JDialog> {

    public static final Companion Companion = new Companion();

    private ViewHandlerListener viewHandlerListener;

    public static final class Companion {
        private Companion() {
        }

        public JDialog init(FragmentManager fragmentManager) {
            return new JDialog().setFragmentManager(fragmentManager);
        }
    }

    public JDialog setViewHandlerListener_2(ViewHandlerListener listener) {
        this.viewHandlerListener = listener;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog<?> dialog) {
        if (viewHandlerListener != null) {
            viewHandlerListener.convertView(holder, dialog);
        }
    }
}
