package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Umeng's feedback screen, written from the app's calls: a title and a text field,
 * built in code.
 */
public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextSize(20);
		layout.addView(title);
		EditText input = new EditText(this);
		input.setHint("请输入您的意见和建议");
		layout.addView(input);
		setContentView(layout);
	}
}
