/*
 * View click handler that dismisses the Dialog passed to its constructor on every click, whichever
 * view was pressed.
 */
package com.quarebex.baidumap;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框的通用点击监听器：点击按钮时关闭指定的Dialog
 */
class DialogDismissClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;
    /**
     * This is the dialog closed on each click, and it is fixed for the listener's lifetime.
     */
    private final Dialog dialog;

    // 构造函数：接收要关闭的Dialog实例
    DialogDismissClickListener(RoutePlanActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
