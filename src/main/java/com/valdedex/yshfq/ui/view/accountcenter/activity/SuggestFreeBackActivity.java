package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.BaseModelP;
import com.valdedex.yshfq.utils.StringUtils;
import com.valdedex.yshfq.utils.T;

/**
 * Feedback form with a live character count capped at charMaxNum (240).
 */
public class SuggestFreeBackActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.edt_suggest)
    EditText edt_suggest;

    @BindView(R.id.tv_count)
    TextView tv_count;


    private CharSequence temp;//输入的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    private final int charMaxNum = 240;//最大字符数
    private BaseModelP mP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(R.string.suggest);
        edt_suggest.addTextChangedListener(this);
        mP = (BaseModelP) getP();
    }

    @OnClick({R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String suggest = edt_suggest.getText().toString().trim();
                if (StringUtils.isEmpty(suggest)) {
                    T.showToast(context, "请输入您的意见");
                    return;
                }
                // The input is trimmed before the empty check, and the trimmed text is what gets
                // sent.
                mP.getCommonNotData(NetParameter.getSuggestMap(suggest));

                break;
        }
    }

    @Override
    public void commonProcessResult(BaseModel model) {

        T.showToast(context, model.getMsg());
        // The field is cleared on every result, whatever message comes back.
        edt_suggest.setText("");

    }

    @Override
    public BaseModelP newP() {
        return new BaseModelP();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged reads temp, so it must be set here first. It holds the current full
        // text.
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editStart = edt_suggest.getSelectionStart();
        editEnd = edt_suggest.getSelectionEnd();


        tv_count.setText((temp.length() + "/" + charMaxNum + "字"));

        if (temp.length() > charMaxNum) {
            T.showToast(context, "您输入的字数已经超过了限制！");

            // Removes, in one go, as many characters before the cursor as are over the limit, plus
            // any selection. Example: 245 characters with the cursor at the end deletes indexes
            // 240 to 244, leaving 240.
            s.delete(editStart - (temp.length() - charMaxNum), editEnd);

            int tempSelection = editStart;
            // The delete ran this watcher again, which left editStart at the cursor after the cut.
            // Setting the text again moves the cursor, so that position is restored afterwards.
            edt_suggest.setText(s);
            edt_suggest.setSelection(tempSelection);
        }

    }

}
