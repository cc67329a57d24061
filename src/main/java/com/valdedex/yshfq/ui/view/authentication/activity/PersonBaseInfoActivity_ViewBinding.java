package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds PersonBaseInfoActivity's inputs and choice texts, and sends the clicks of the location
 * icon, the choice rows, the two contact pickers and btnSave to onClick.
 */
public class PersonBaseInfoActivity_ViewBinding<T extends PersonBaseInfoActivity> implements Unbinder {
  protected T target;

  private View viewIvAddress;

  private View viewLivingModeLayout;

  private View viewLivingDurationLayout;

  private View viewRegisteredTypeLayout;

  private View viewMarriageLayout;

  private View viewIvAddress1;

  private View viewRelationshipOne;

  private View viewRelationshipTwo;

  private View viewIvAddress2;

  private View viewIsUseCreditCardLayout;

  private View viewBtnSave;

  @UiThread
  public PersonBaseInfoActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonBaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.currentLocationEdt = Utils.findRequiredViewAsType(source, R.id.currentLocationEdt, "field 'currentLocationEdt'", EditText.class);
    target.contactNameOneTv = Utils.findRequiredViewAsType(source, R.id.contactNameOneTv, "field 'contactNameOneTv'", EditText.class);
    target.contactMobileOneTv = Utils.findRequiredViewAsType(source, R.id.contactMobileOneTv, "field 'contactMobileOneTv'", EditText.class);
    target.contactNameTwoTv = Utils.findRequiredViewAsType(source, R.id.contactNameTwoTv, "field 'contactNameTwoTv'", EditText.class);
    target.contactMobileTwoTv = Utils.findRequiredViewAsType(source, R.id.contactMobileTwoTv, "field 'contactMobileTwoTv'", EditText.class);
    target.detailedAddrEdt = Utils.findRequiredViewAsType(source, R.id.detailedAddrEdt, "field 'detailedAddrEdt'", EditText.class);
    target.livingModeTv = Utils.findRequiredViewAsType(source, R.id.livingModeTv, "field 'livingModeTv'", TextView.class);
    target.livingDurationTv = Utils.findRequiredViewAsType(source, R.id.livingDurationTv, "field 'livingDurationTv'", TextView.class);
    target.registeredTypeTv = Utils.findRequiredViewAsType(source, R.id.registeredTypeTv, "field 'registeredTypeTv'", TextView.class);
    target.marriageTv = Utils.findRequiredViewAsType(source, R.id.marriageTv, "field 'marriageTv'", TextView.class);
    target.loanPurposeTv = Utils.findRequiredViewAsType(source, R.id.loanPurposeTv, "field 'loanPurposeTv'", EditText.class);
    target.relationshipOneTv = Utils.findRequiredViewAsType(source, R.id.relationshipOneTv, "field 'relationshipOneTv'", TextView.class);
    target.relationshipTwoTv = Utils.findRequiredViewAsType(source, R.id.relationshipTwoTv, "field 'relationshipTwoTv'", TextView.class);
    target.isUseCreditCardTv = Utils.findRequiredViewAsType(source, R.id.isUseCreditCardTv, "field 'isUseCreditCardTv'", TextView.class);
    target.quotaTv = Utils.findRequiredViewAsType(source, R.id.quotaTv, "field 'quotaTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    viewIvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livingModeLayout, "method 'onClick'");
    viewLivingModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livingDurationLayout, "method 'onClick'");
    viewLivingDurationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registeredTypeLayout, "method 'onClick'");
    viewRegisteredTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriageLayout, "method 'onClick'");
    viewMarriageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address1, "method 'onClick'");
    viewIvAddress1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationshipOne, "method 'onClick'");
    viewRelationshipOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationshipTwo, "method 'onClick'");
    viewRelationshipTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address2, "method 'onClick'");
    viewIvAddress2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isUseCreditCardLayout, "method 'onClick'");
    viewIsUseCreditCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentLocationEdt = null;
    target.contactNameOneTv = null;
    target.contactMobileOneTv = null;
    target.contactNameTwoTv = null;
    target.contactMobileTwoTv = null;
    target.detailedAddrEdt = null;
    target.livingModeTv = null;
    target.livingDurationTv = null;
    target.registeredTypeTv = null;
    target.marriageTv = null;
    target.loanPurposeTv = null;
    target.relationshipOneTv = null;
    target.relationshipTwoTv = null;
    target.isUseCreditCardTv = null;
    target.quotaTv = null;

    viewIvAddress.setOnClickListener(null);
    viewIvAddress = null;
    viewLivingModeLayout.setOnClickListener(null);
    viewLivingModeLayout = null;
    viewLivingDurationLayout.setOnClickListener(null);
    viewLivingDurationLayout = null;
    viewRegisteredTypeLayout.setOnClickListener(null);
    viewRegisteredTypeLayout = null;
    viewMarriageLayout.setOnClickListener(null);
    viewMarriageLayout = null;
    viewIvAddress1.setOnClickListener(null);
    viewIvAddress1 = null;
    viewRelationshipOne.setOnClickListener(null);
    viewRelationshipOne = null;
    viewRelationshipTwo.setOnClickListener(null);
    viewRelationshipTwo = null;
    viewIvAddress2.setOnClickListener(null);
    viewIvAddress2 = null;
    viewIsUseCreditCardLayout.setOnClickListener(null);
    viewIsUseCreditCardLayout = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    this.target = null;
  }
}
