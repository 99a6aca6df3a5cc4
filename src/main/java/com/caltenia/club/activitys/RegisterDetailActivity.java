/*
 * Edits one text value for a caller and returns it as the "result" extra with RESULT_OK. The
 * caller passes a display name in "type", used for the title and hint, and a numeric typeCode that
 * sets the length limit and counter text. onCreate reads both before initActionBar and initView
 * use them. ringhtClick submits the value, and the clear button empties the field.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;

public class RegisterDetailActivity extends BaseActivity {

	EditText inputEdit;

	TextView countText;

	private Button clearButton;

	/** 输入主题 **/
	private String typeName;

	
	/** 输入类型码 */
	int typeCode;
	
	/** 输入结果 **/
	String inputResult;

	/** 初始化View变量 **/
	private void initView() {

		// 清空编辑框
		clearButton = (Button) findViewById(R.id.btn_title_right);
		clearButton.setOnClickListener(this);

		// 主题编辑框
		inputEdit = (EditText) findViewById(R.id.edt_content);
		countText = (TextView) findViewById(R.id.tv_word_count);
		
		// 按类型码设置输入长度限制
		switch (typeCode) {
		case 10089:
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		case 10081:
		case 11091:
			// setFilters replaces any filters already on the field. The counter text starts at
			// zero over the same maximum.
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12)});
			countText.setText("0/12");
			break;
		case 11092:
		case 11094:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60)});
			countText.setText("0/60");
			break;
		case 11093:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200)});
			countText.setText("0/200");
			break;
		case 11095:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4)});
			countText.setText("0/4");
			break;
		case 10071:
		case 10072:
		case 10082:
		case 10083:
		case 10084:
		case 10085:
		case 10086:
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120)});
			countText.setText("0/120");
			break;
		}
		
		inputEdit.setHint("请填写"+typeName);
		// The watcher receives this activity. ringhtClick reads inputResult, not the field itself.
		inputEdit.addTextChangedListener(new CharCountWatcher(this));
	}

	private void initActionBar() {
		setTitle("" + typeName, "确定", "", true, true, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_register_detail);
		
		Intent intent = getIntent();
		typeName = intent.getStringExtra("type");
		// Defaults to -1 when the extra is missing, which matches no case in initView.
		typeCode = intent.getIntExtra("typeCode", -1);

		
		initActionBar();
		initView();
	}

	// ---------------------------以下是部分点击响应事件------------------------------------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.btn_title_right: {
			inputEdit.setText("");
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void ringhtClick() {
		// 判断编辑框内容不为空，然后回传结果
		if (inputResult!=null) {
				if (inputResult.trim().length() > 0) {
					Intent intentData = new Intent();
					intentData.putExtra("result", inputResult.trim());
					setResult(RESULT_OK, intentData);
					dissJianPan();
					finish();
				} else {
					showToast("你的输入为空！");
				}
			} else {
				showToast("你的输入为空！");
			}
	}

	
}
