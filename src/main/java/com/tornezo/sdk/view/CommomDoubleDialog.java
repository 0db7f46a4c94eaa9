/*
 * Shows a two-button dialog whose title, message and button labels come from the constructor and
 * are written into the views once the dialog is created. onCreate picks a landscape or portrait
 * layout from the activity's orientation and sets it as content, then initView looks the views up
 * by resource name through Helper, makes this class the click handler of both button layouts and
 * fills in the text. onClick tells the two layouts apart by id and calls the matching listener,
 * handing it the dialog; onClick itself does not dismiss it.
 */
package com.tornezo.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornezo.sdk.utils.Helper;

/**
 * 普通的对话框
 */
public class CommomDoubleDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView tipsTv;
    private TextView submitTv;
    private TextView cancelTv;
    private LinearLayout submitLayout;
    private LinearLayout cancelLayout;
    //下面的2项需要传递过来
    private boolean canShow=false;
    private Activity mActivity;
    private String title;
    private String content;
    private String submit;
    private String cancel;

    private OnSubmitListener onSubmitListener;
    private OnCancelListener onCancelListener;

    /**
     * Only stores the arguments; the views do not exist until onCreate runs, which is why the
     * strings are applied in initView.
     */
    public CommomDoubleDialog(Activity context, String title,String content,String submit,String cancel,int themeResId, boolean canShow,
                              OnSubmitListener listener, OnCancelListener cancelListener) {
        super(context, themeResId);
        this.mActivity = context;
        this.title=title;
        this.content=content;
        this.submit=submit;
        this.cancel=cancel;
        this.canShow = canShow;
        this.onSubmitListener = listener;
        this.onCancelListener = cancelListener;
        inflater=LayoutInflater.from(context);
    }
    View view;
    LayoutInflater inflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once, from the orientation at the moment the dialog is created;
        // nothing in this class swaps it afterwards.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view=inflater.inflate(Helper.getLayoutId(mActivity,"rm_dialog_commom_double_tips"),null);
        }else{
            view=inflater.inflate(Helper.getLayoutId(mActivity,"rm_dialog_commom_double_tips_port"),null);
        }
        setContentView(view);
        // Must come after setContentView, because the findViewById calls in initView search the
        // content set here.
        initView();
    }
    /**
     * 初始化视图
     */
    private void initView(){
        // When canShow is true, Back and outside touches no longer close the dialog, so one of the
        // two buttons has to be used; when it is false the default cancelable state is kept.
        if(canShow){
            setCancelable(false);
        }
        titleTv=findViewById(Helper.getResId(mActivity,"dialog_tips_title"));
        tipsTv=findViewById(Helper.getResId(mActivity,"dialog_tips_content"));
        submitTv=findViewById(Helper.getResId(mActivity,"dialog_tips_submit"));
        cancelTv=findViewById(Helper.getResId(mActivity,"dialog_tips_cancel"));
        submitLayout=findViewById(Helper.getResId(mActivity,"dialog_secret_submit"));
        cancelLayout=findViewById(Helper.getResId(mActivity,"dialog_secret_cancel"));
        // Clicks are taken by the surrounding layouts, not by the text views, so onClick must
        // compare against the layout ids.
        submitLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        //设置内容
        titleTv.setText(title);
        tipsTv.setText(content);
        submitTv.setText(submit);
        cancelTv.setText(cancel);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Ids are resolved again on every click from the same names used in initView, so the names
        // in both places must match. Both listeners always get confirm true, so only the listener
        // that is called tells accept from decline. A null listener makes its button do nothing.
        if(id== Helper.getResId(mActivity,"dialog_secret_submit")){//同意
            if (onSubmitListener != null) {
                onSubmitListener.onClick(this, true);
            }
        }else if(id==Helper.getResId(mActivity,"dialog_secret_cancel")){//不同意
            if (onCancelListener != null) {
                onCancelListener.onClick(this, true);
            }
        }
    }

    public interface OnSubmitListener {
        void onClick(Dialog dialog, boolean confirm);
    }
    public interface OnCancelListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
