/*
 * Single-line text entry screen whose length limit, counter and title depend on the "typeCode"
 * extra. It returns the trimmed text as the "result" extra with RESULT_OK. onCreate reads the type
 * name, code and any prefilled content before setupTitle and setupInput use them.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.StringUtils;

/**
 * 单行文本输入页，按 typeCode 限制长度并返回输入结果
 * 
 * 
 */
public class AddPorSActivity extends BaseActivity {
	private Button clearButton;
	EditText inputEdit;
	TextView countText;

	private RelativeLayout inputContainer;
	private String typeName;
	int typeCode;
	private String initialContent;

	private void setupInput() {
		clearButton = (Button) findViewById(R.id.clear_btn);
		inputContainer = (RelativeLayout) findViewById(R.id.input_container);
		clearButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.et_pors);
		countText = (TextView) findViewById(R.id.text_count);

		// Each known code sets a maximum length and a matching counter text; an unknown code,
		// including the default -1 for a missing extra, adds no filter and keeps the layout's
		// counter.
		switch (typeCode) {
		case 1223:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					12) });
			countText.setText("0/12");
			break;
		case 1323:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					12) });
			countText.setText("0/12");
			break;
		case 3223:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			countText.setText("0/10");
			break;
		case 5394:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					8888) });
			countText.setText("0/8888");
			// Code 5394 allows 8888 characters and stretches the input container to fill its
			// parent.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			inputContainer.setLayoutParams(params);
			break;

		case 5393:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					30) });
			countText.setText("0/30");
			break;

		case 5495:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					20) });
			countText.setText("0/20");
			break;

		default:
			break;
		}

		inputEdit.setHint("请填写" + typeName);
		// The watcher is attached before the prefilled text is set, so it also receives that
		// initial text.
		inputEdit.addTextChangedListener(new TextCounterWatcher(this));

		if (!StringUtils.isEmpty2(initialContent)) {
			inputEdit.setText(initialContent);
		}

	}

	private void setupTitle() {
		// 3223 adds "添加" to the name, 5394 and 5393 add "修改", 5495 uses a fixed slogan title, and
		// any other code shows the name alone.
		if (typeCode == 3223) {
			setTopTiltle(typeName + "添加");
		} else if (5495 == typeCode) {
			setTopTiltle("输入社团口号");
		} else if (5394 == typeCode) {
			setTopTiltle(typeName + "修改");
		} else if (5393 == typeCode) {
			setTopTiltle(typeName + "修改");
		} else {
			setTopTiltle(typeName);
		}
		right_btn.setText("确定");
		showOrHideRightBtn(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_btn:
			inputEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_add_his_prof);

		Intent intent = getIntent();
		typeName = intent.getStringExtra("type");
		typeCode = intent.getIntExtra("typeCode", -1);

		initialContent = intent.getStringExtra("content");

		setupTitle();
		setupInput();
	}

	String inputValue;

	@Override
	public void ringhtClick() {
		inputValue = inputEdit.getText() + "";
		// Emptiness is checked on the untrimmed text, while the trimmed text is what gets
		// returned; the keyboard is hidden before finishing.
		if (!StringUtils.isEmpty(inputValue)) {
			Intent it = new Intent();
			it.putExtra("result", inputValue.trim());
			setResult(RESULT_OK, it);
			dissJianPan();
			finish();
		} else {
			showToast("你的输入为空！");
		}
	}

}
