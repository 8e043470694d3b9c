/*
 * Lets the user pick a maximum download count from a radio group and returns the choice through
 * the base dialog's callback. initViews sets each radio button's id to its child index, so
 * onCheckedChanged can map the checked id back to the child. The selected button's tag is sent
 * with code 1001, and then the dialog closes.
 */
package com.example.aria_jiandan.mutil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.aria_jiandan.Base.BaseDialog;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.DialogDownloadNumBinding;

/**
 * 最大下载数切换
 */
@SuppressLint("ValidFragment")
public class DownloadNumDialog extends BaseDialog<DialogDownloadNumBinding> implements RadioGroup.OnCheckedChangeListener {


  public Button cancelButton;
  public RadioGroup radioGroup;



  @Override public int getLayoutId() {
    return R.layout.dialog_download_num;
  }

  @Override public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    cancelButton=(Button)findView(R.id.cancel);
    radioGroup=(RadioGroup)findView(R.id.rg);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    int len=radioGroup.getChildCount();
    for (int i=0;i<len;i++)
    {
      RadioButton radio=(RadioButton)radioGroup.getChildAt(i);
      // Ids become 0 to n-1 in child order, and the getChildAt lookup in onCheckedChanged depends
      // on this.
      radio.setId(i);
    }
    radioGroup.setOnCheckedChangeListener(this);
  }




  @Override

  public void onCheckedChanged( RadioGroup group, int radioButtonId) {
    RadioButton radioButton = (RadioButton) group.getChildAt(radioButtonId);
    // Only a newly checked button reports a result; the cancel button just dismisses without one.
    if (radioButton.isChecked()){
      getCallback().onResult(1001, radioButton.getTag());
      dismiss();
    }
  }
}
