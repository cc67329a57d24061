/*
 * Renders a list of form fields, each a CustomModel whose type picks the row kind: a text input, a
 * picker that opens a bottom dialog of string choices, a grid of single-choice options, or a plain
 * label. Each interactive row writes the user's entry back into its model's enter value, so the
 * list itself holds the form state across refreshes. Focus is also kept in the models; check sets
 * it on touch and each bind restores it. Text typed into the row named as the ID card is debounced
 * through the handler. It then fills the age and gender rows, whose own inputs are disabled.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.BaseCodeValue;
import com.valdedex.yshfq.model.CustomModel;
import com.valdedex.yshfq.utils.IDCardUtil;
import com.valdedex.yshfq.utils.ListUtils;
import com.valdedex.yshfq.utils.ScreenUtil;
import com.valdedex.yshfq.utils.ViewHolderUtil;
import com.valdedex.yshfq.widget.DialogManager;
import com.valdedex.yshfq.widget.LabelClearEditRow;
import com.valdedex.yshfq.widget.LabelTextRow;
import com.valdedex.yshfq.widget.SelectTypeListBottomDialogWithString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ContactInfoAdapter extends BaseP2pAdapter<CustomModel> {

    /**
     * View type codes compared with CustomModel.getType(). Each must stay below the count from
     * getViewTypeCount, which is why code 9 needs a count of 10.
     */
    int LABLE_INPUT = 0;
    int LABLE_SELECT = 1;
    int LABLE_TEXT = 9;
    int LABLE_RADIO = 3;  //自定义
    /**
     * Position of the last input row the user lifted a finger on; set in the touch listener.
     */
    private int index = -1;

    /**
     * ID row model captured by its text watcher, so delayRun can write the debounced value back
     * into it.
     */
    CustomModel idNoCustomModel;

    /**
     * Created on the thread that builds the adapter, so delayRun runs on that thread's looper and
     * can call notifyDataSetChanged there.
     */
    private Handler handler = new Handler();
    /**
     * Runs once the ID text has stayed unchanged for the delay. Empty input clears the ID and
     * every row named age or gender. Otherwise the trimmed ID is stored and checked against the
     * row's verify rule before age and gender are derived. Either way the whole list is refreshed
     * so the disabled age and gender rows show their new values.
     */
    private Runnable delayRun = new Runnable() { //延迟2秒
        @Override
        public void run() {
            if (TextUtils.isEmpty(idNoInput)) {  //如果为空，则清空年龄和性别
                idNoCustomModel.setEnterValue("");
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("年龄")) {
                        list.get(i).setEnterValue("");
                    } else if (list.get(i).getName().equals("性别")) {
                        list.get(i).setEnterValue("");
                    }
                }
                notifyDataSetChanged();
            } else {

                idNoCustomModel.setEnterValue(String.valueOf(idNoInput).trim());
                setAgeAndGenderValue(String.valueOf(idNoInput).trim(),idNoCustomModel.getVerifyRule());
                notifyDataSetChanged();
            }
        }
    };
    /**
     * Latest raw ID text, overwritten on each change so delayRun only sees the final one.
     */
    String idNoInput;
    long mill;
    int groupPosition;

    public ContactInfoAdapter(final Context ct, final List<CustomModel> list) {
        super(ct, list);
    }

    public ContactInfoAdapter(final Context ct, final List<CustomModel> list, int groupPosition) {
        super(ct, list);
        this.groupPosition = groupPosition;
    }

    /**
     * Binds the row at position according to its view type. Recycled views are only reused within
     * the same type, so each branch can rely on its own layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == LABLE_INPUT) {
            final LabelEditTextHolder mHolder;
            // The holder is kept as the view's tag, so a recycled view is not bound again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_labeledit, parent, false);
                mHolder = new LabelEditTextHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (LabelEditTextHolder) convertView.getTag();
            }
            AutoUtils.autoSize(convertView);
            final CustomModel customModel = list.get(position);

            mHolder.labelEditText.setStarVisible(customModel.isRequired());
            mHolder.labelEditText.setLabel(customModel.getName());

            // 先移除监听器
            if (mHolder.labelEditText.getEditText().getTag() instanceof TextWatcher) {
                // A recycled EditText still carries the watcher of the row it showed before, saved
                // as its tag. Removing it before setText stops that old watcher from copying this
                // row's text into the previous row's model.
                mHolder.labelEditText.getEditText().removeTextChangedListener((TextWatcher) mHolder.labelEditText.getEditText().getTag());
            }
            // Text is set before the new watcher is added. Binding therefore never fires
            // afterTextChanged and, for the ID row, never restarts the debounce.
            if (TextUtils.isEmpty(customModel.getEnterValue())) {
                mHolder.labelEditText.getEditText().setText("");
            } else {
                mHolder.labelEditText.getEditText().setText(customModel.getEnterValue());
            }
            if (TextUtils.isEmpty(customModel.getRemind())) {

                mHolder.labelEditText.getEditText().setHint("请输入");
            } else {

                mHolder.labelEditText.getEditText().setHint(customModel.getRemind());
            }
            // Focus lives in the models because every refresh rebinds all rows. The focused row
            // regains focus with the cursor at the end, e.g. a stored 6-character value puts the
            // cursor at index 6.
            if (customModel.isFocus()) {
                if (!mHolder.labelEditText.getEditText().isFocused()) {
                    mHolder.labelEditText.getEditText().requestFocus();
                }
                CharSequence text = customModel.getEnterValue();
                mHolder.labelEditText.getEditText().setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
            } else {
                if (mHolder.labelEditText.getEditText().isFocused()) {
                    mHolder.labelEditText.getEditText().clearFocus();
                }
            }

            final LabelEditTextHolder holder = mHolder;
            // On finger lift, check makes this the only focused model. Focus is forced only when
            // the row was not already focused. Returning false lets the EditText still handle the
            // touch itself, such as placing the cursor.
            mHolder.labelEditText.getEditText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index = position;
                        boolean focus = customModel.isFocus();
                        check(position);
                        if (!focus && !holder.labelEditText.getEditText().isFocused()) {
                            holder.labelEditText.getEditText().requestFocus();
                            holder.labelEditText.getEditText().onWindowFocusChanged(true);
                            holder.labelEditText.getEditText().setSelection(TextUtils.isEmpty(holder.labelEditText.getEditText().getText().toString()) ? 0 : holder.labelEditText.getEditText().getText().length());
                        }
                    }
                    return false;
                }
            });
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Ordinary rows store the trimmed text at once, and empty text is stored as an
                    // empty string.
                    if(!customModel.getName().equals("身份证")) {
                        if (TextUtils.isEmpty(s)) {
                            customModel.setEnterValue("");
                        } else {
                            customModel.setEnterValue(String.valueOf(s).trim());
                        }

                    }else{

                        // The ID row defers its work instead: each change cancels the pending
                        // delayRun and posts a new one. Typing ten digits quickly therefore leads
                        // to a single run, 2000 ms after the last key.
                        idNoCustomModel = customModel;
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次发出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }

                        idNoInput =s.toString();
                        //延迟2秒去执行，如果在两秒内内容发生变化，则重新计时
                        handler.postDelayed(delayRun, 2000);

                    }
                }
            };
            // The tag keeps this watcher reachable so the next bind of this view can remove it.
            mHolder.labelEditText.getEditText().addTextChangedListener(watcher);
            mHolder.labelEditText.getEditText().setTag(watcher);
            // Age and gender come from the ID, so their inputs are disabled. The else branch
            // re-enables views recycled from those rows.
            if (customModel.getName().equals("年龄") || customModel.getName().equals("性别")) {
                mHolder.labelEditText.getEditText().setEnabled(false);
            } else {
                mHolder.labelEditText.getEditText().setEnabled(true);
            }
        } else if (getItemViewType(position) == LABLE_SELECT) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_labeltext, parent, false);
            }
            AutoUtils.autoSize(convertView);
            final CustomModel customModel = list.get(position);
            final LabelTextRow labelTextView = ViewHolderUtil.get(convertView, R.id.labelTextView);
            labelTextView.setStarVisible(customModel.isRequired());
            labelTextView.setLabel(customModel.getName());
            // Shows the stored choice, or the prompt text when nothing has been chosen yet.
            if (StringUtils.isNotEmpty(customModel.getEnterValue())) {
                labelTextView.setText(customModel.getEnterValue());
            } else {
                labelTextView.setText("请选择");
            }
            labelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows named age or gender ignore taps, since their values are derived from
                    // the ID.
                    if (customModel.getName().equals("年龄") || customModel.getName().equals("性别")) {
                    } else {
                        SelectTypeListBottomDialogWithString dialog = new SelectTypeListBottomDialogWithString(ct, customModel.getValue(), new DialogManager.OnSelectedListener() {
                            @Override
                            public void onSelected(int position) {
                                // The dialog's index points into the same value list the dialog
                                // was built from. The row text and the model are updated directly,
                                // without a list refresh.
                                String value = customModel.getValue().get(position);
                                labelTextView.setText(value);
                                customModel.setEnterValue(value);
                            }
                        });
                        dialog.show();
                    }
                }
            });

        } else if (getItemViewType(position) == LABLE_RADIO) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_radio, parent, false);
            }

            AutoUtils.autoSize(convertView);
            final CustomModel customModel = list.get(position);
            TextView labelTv = ViewHolderUtil.get(convertView, R.id.row_label);
            RadioGroup group = ViewHolderUtil.get(convertView, R.id.gadiogroup);
            GridView gridView = ViewHolderUtil.get(convertView, R.id.gridView);

            labelTv.setText(customModel.getName());

            // The option list and grid adapter are rebuilt from the model on every bind. The
            // model's enter value, not this list, is therefore what survives a refresh.
            final List<BaseCodeValue> radioEntryList = new ArrayList<BaseCodeValue>();
            if (!ListUtils.isEmpty(customModel.getValue())) {
                for (int i = 0; i < customModel.getValue().size(); i++) {
                    BaseCodeValue mBaseCodeValue = new BaseCodeValue();
                    mBaseCodeValue.setValue(customModel.getValue().get(i));
                    radioEntryList.add(mBaseCodeValue);
                }
            }
            final RadioEntryGridAdapter mRadioEntryGridAdapter = new RadioEntryGridAdapter(ct, radioEntryList, customModel);

            gridView.setAdapter(mRadioEntryGridAdapter);
            // Preselects the option whose text equals the stored value. With no stored value,
            // index 0 is passed to setSelection. If nothing matches, no option is preselected.
            if (StringUtils.isNotEmpty(customModel.getEnterValue())) {
                for (int i = 0; i < radioEntryList.size(); i++) {
                    if (radioEntryList.get(i).getValue().equals(customModel.getEnterValue())) {
                        mRadioEntryGridAdapter.setSelection(i, customModel);
                        break;
                    }
                }
            } else {
                mRadioEntryGridAdapter.setSelection(0, customModel);
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Single choice: the tapped entry toggles and all others clear, and the model
                    // takes the tapped value in both cases. The refresh then rebuilds this row
                    // from that value.
                    for (int i = 0; i < radioEntryList.size(); i++) {
                        if (i == position) { // 当前选择position
                            radioEntryList.get(position).setIsInSelected(!radioEntryList.get(position).isInSelected());
                            customModel.setEnterValue(radioEntryList.get(position).getValue());
                        } else {
                            // 单选模式，将其他项都置为未选
                            radioEntryList.get(i).setIsInSelected(false);
                        }
                    }

                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == LABLE_TEXT) {
            // Plain label row showing only the name, with no star, text or arrow.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_labeltext, parent, false);
            }
            AutoUtils.autoSize(convertView);
            final CustomModel customModel = list.get(position);
            final LabelTextRow labelTextView = ViewHolderUtil.get(convertView, R.id.labelTextView);
            labelTextView.setStarVisible(false);
            labelTextView.setLabel(customModel.getName());
            labelTextView.setText("");
            labelTextView.setDrawArrow(false);
            // An empty listener still makes the row clickable, so it takes taps itself and they do
            // nothing.
            labelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        } else {
            // Any other type code renders the same as a plain label row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_labeltext, parent, false);
            }
            AutoUtils.autoSize(convertView);
            final CustomModel customModel = list.get(position);
            final LabelTextRow labelTextView = ViewHolderUtil.get(convertView, R.id.labelTextView);
            labelTextView.setStarVisible(false);
            labelTextView.setLabel(customModel.getName());
            labelTextView.setText("");
            labelTextView.setDrawArrow(false);
            labelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        return convertView;
    }

    /**
     * Must exceed the largest type code; with codes 0, 1, 3 and 9 that means at least 10.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * The model's type is used directly as the view type, so it must lie in 0 to 9.
     */
    @Override
    public int getItemViewType(int position) {
        CustomModel customModel = list.get(position);
        return customModel.getType();
    }

    /**
     * Clears focus on every model and then sets it on position, so exactly one row ends up
     * focused.
     */
    private void check(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setFocus(false);
        }
        list.get(position).setFocus(true);
    }

    /**
     * Derives age and gender only when the ID has 15 or 18 characters, a rule is given, and the
     * whole ID matches that rule ignoring case. Every other case clears both rows; for example, a
     * 17-character ID clears them without the rule being read.
     */
    public void setAgeAndGenderValue(String idCard,String correctVerifyRule) {
        if(StringUtils.isNotEmpty(idCard)){
            if(idCard.length()==15||idCard.length()==18){
                if(StringUtils.isNotEmpty(correctVerifyRule)){
                    Pattern p = null;
                    // A rule stored with doubled backslashes is unescaped before compiling, e.g.
                    // the text ^\\d{17}[0-9X]$ becomes ^\d{17}[0-9X]$.
                    if(correctVerifyRule.contains("\\\\")){
                        // 规则中的双反斜杠还原为单反斜杠
                        p = Pattern.compile(correctVerifyRule.replaceAll("\\\\\\\\", "\\\\"),Pattern.CASE_INSENSITIVE);
                    }else{
                        p = Pattern.compile(correctVerifyRule,Pattern.CASE_INSENSITIVE);
                    }
                    Matcher m = p.matcher(idCard);

                    if(!m.matches()){
                        setAgeAndGenderEmptyValue();
                    }else{
                        setAgeAndGenderValue(idCard);
                    }
                } else{
                    setAgeAndGenderEmptyValue();
                }

            }else{
                setAgeAndGenderEmptyValue();
            }

        }else{
            setAgeAndGenderEmptyValue();
        }

    }

    /**
     * Writes the age and gender parsed from the trimmed ID into every row named age or gender;
     * rows are matched by name, not by type.
     */
    public void setAgeAndGenderValue(String idCard) {

        for(int i=0;i<list.size();i++){

            if(list.get(i).getName().equals("年龄")){

                list.get(i).setEnterValue(String.valueOf(IDCardUtil.parseAge(String.valueOf(idCard).trim())));
            }else if(list.get(i).getName().equals("性别")){

                list.get(i).setEnterValue(IDCardUtil.parseGender(String.valueOf(idCard).trim()));
            }

        }
    }

    /**
     * Clears the enter value of every row named age or gender. It does not refresh the list
     * itself.
     */
    public void setAgeAndGenderEmptyValue() {

        for(int i=0;i<list.size();i++){

            if(list.get(i).getName().equals("年龄")){

                list.get(i).setEnterValue("");
            }else if(list.get(i).getName().equals("性别")){

                list.get(i).setEnterValue("");
            }

        }
    }
    /**
     * Holder for an input row, with the edit row bound through KnifeKit. It is created once per
     * inflated view and stored as that view's tag.
     */
    public static class LabelEditTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelEditText)
        LabelClearEditRow labelEditText;

        public LabelEditTextHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder whose label row is bound through KnifeKit.
     */
    public static class LabelTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelTextView)
        LabelTextRow labelTextView;

        public LabelTextViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Styles a radio button as a centered, wrap-width option 25 dp tall, with the given id and
     * text. A null button is left alone.
     */
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, int id) {
        if (null != codeBtn) {
            codeBtn.setTextColor(ct.getResources().getColor(R.color.jx_label_text_main));
            codeBtn.setButtonDrawable(ct.getResources().getDrawable(R.drawable.bg_checkbox));
            codeBtn.setId(id);
            codeBtn.setText(btnContent);
            codeBtn.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(ct, 25));
            codeBtn.setLayoutParams(rlp);
        }
    }

    /**
     * Uses the same single-choice toggle as the grid click handler. For example, with A selected,
     * setSelection(0) leaves nothing selected and setSelection(1) leaves only B selected.
     */
    public void setSelection(int position, List<BaseCodeValue> radioEntryList) {
        for (int i = 0; i < radioEntryList.size(); i++) {
            if (i == position) { // 当前选择position
                BaseCodeValue entity = radioEntryList.get(position);
                entity.setIsInSelected(!entity.isInSelected());
            } else {
                // 单选模式，将其他项都置为未选
                radioEntryList.get(i).setIsInSelected(false);
            }
        }
    }
}
