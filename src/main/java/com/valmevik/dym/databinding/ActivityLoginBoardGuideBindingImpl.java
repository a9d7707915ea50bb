/*
 * Finds the views of activity_login_board_guide once, then shows or hides four login-type tags.
 * The result depends on the LoginBoardViewModel's originLoginType LiveData and on
 * UserGlobalConfig.hasLastLoginType(). invalidateAll, setViewModel and onFieldChange each set a
 * bit in mDirtyFlags under the object's lock and ask for a rebind. executeBindings then takes and
 * clears those bits; if any of the low three is set, it recomputes all four visibilities. The
 * LiveData is observed under local field id 0, so a new value posted to it takes the same path.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.data.config.UserGlobalConfig;
import com.valmevik.dym.data.enums.LoginWayType;
import com.valmevik.dym.uim.logio.LoginBoardViewModel;
import com.telvilia.framework.binding.ViewBindingKt;

public class ActivityLoginBoardGuideBindingImpl extends ActivityLoginBoardGuideBinding {

  /**
   * There are no included layouts, so mapBindings resolves nothing beyond sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root. Slots 1–4 are the
    // four tag TextViews; they carry binding expressions and are found by their layout tags, so
    // they are absent here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_container, 5);
    sViewsWithIds.put(R.id.cv_content, 6);
    sViewsWithIds.put(R.id.cl_content, 7);
    sViewsWithIds.put(R.id.img_cover, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.btn_wechat_login, 10);
    sViewsWithIds.put(R.id.barrier_wechat_login, 11);
    sViewsWithIds.put(R.id.btn_qq_login, 12);
    sViewsWithIds.put(R.id.barrier_qq_login, 13);
    sViewsWithIds.put(R.id.tv_second_title, 14);
    sViewsWithIds.put(R.id.cl_phone_login, 15);
    sViewsWithIds.put(R.id.img_phone_login, 16);
    sViewsWithIds.put(R.id.v_anchor_phone, 17);
    sViewsWithIds.put(R.id.cl_custom_login, 18);
    sViewsWithIds.put(R.id.img_custom_login, 19);
    sViewsWithIds.put(R.id.v_anchor_custom, 20);
    sViewsWithIds.put(R.id.ll_user_rule, 21);
    sViewsWithIds.put(R.id.img_rule_check, 22);
    sViewsWithIds.put(R.id.tv_user_rule, 23);
    sViewsWithIds.put(R.id.img_close, 24);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * 25 is the highest slot (24, img_close) plus one. mapBindings fills the array by walking root.
   */
  public ActivityLoginBoardGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBoardGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 1 reserves the single observed slot used for originLoginType. Each cast must
    // match the view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (Barrier) bindings[13]
        , (Barrier) bindings[11]
        , (RoundBorderMaterialButton) bindings[12]
        , (RoundBorderMaterialButton) bindings[10]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[15]
        , (CardView) bindings[6]
        , (ImageView) bindings[24]
        , (ImageView) bindings[8]
        , (ImageView) bindings[19]
        , (ImageView) bindings[16]
        , (ImageView) bindings[22]
        , (LinearLayoutCompat) bindings[21]
        , (ScrollView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[14]
        , (TextView) bindings[9]
        , (TextView) bindings[23]
        , (TextView) bindings[1]
        , (View) bindings[20]
        , (View) bindings[17]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags that mapping relied on from the root and the four bound views. setRootTag
    // then attaches this binding to root.
    this.rootLayout.setTag(null);
    this.tvCustomLoginTag.setTag(null);
    this.tvPhoneLoginTag.setTag(null);
    this.tvQqLoginTag.setTag(null);
    this.tvWechatLoginTag.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first executeBindings computes every visibility even before any view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs the flags. 0x4 alone is enough because executeBindings treats
        // 0x1, 0x2 and 0x4 alike.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewModel((LoginBoardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model is stored before the 0x2 bit is set. The next pass then re-reads originLoginType
   * from the new model and re-registers its LiveData.
   */
  public void setViewModel(@Nullable LoginBoardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOriginLoginType((MutableLiveData<LoginWayType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOriginLoginType(MutableLiveData<LoginWayType> ViewModelOriginLoginType, int fieldId) {
    // Only fieldId 0 marks 0x1 and reports a change. Any other id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock. A change that arrives while bindings run then
    // sets new bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginBoardViewModel viewModel = mViewModel;
    LoginWayType viewModelOriginLoginTypeGetValue = null;
    boolean viewModelOriginLoginTypeNone = true;
    boolean hasLastLoginTypeViewModelOriginLoginTypeNone = false;
    int viewModelOriginLoginTypePhoneViewVISIBLEViewGONE;
    int viewModelOriginLoginTypeQQViewVISIBLEViewGONE;
    int viewModelOriginLoginTypeWechatViewVISIBLEViewGONE;

    // Mask 0x7 covers originLoginType changes (0x1), a new view model (0x2) and invalidateAll
    // (0x4). With none of these set, no view is touched.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x7L) != 0) {
          // 0x400 records that a last login type existed at the start of this pass. It is tested
          // again below to decide tvCustomLoginTag.
          if (UserGlobalConfig.hasLastLoginType()) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }

        MutableLiveData<LoginWayType> viewModelOriginLoginType = null;
        if (viewModel != null) {
          // read viewModel.originLoginType
          viewModelOriginLoginType = viewModel.getOriginLoginType();
        }
        // Runs even when the model or its LiveData is null. A null model therefore stops observing
        // the previous LiveData, and a new model's LiveData replaces the old one under id 0.
        updateLiveDataRegistration(0, viewModelOriginLoginType);

        if (viewModelOriginLoginType != null) {
          // read viewModel.originLoginType.getValue()
          viewModelOriginLoginTypeGetValue = viewModelOriginLoginType.getValue();
        }

        // These are reference comparisons on the enum. A null model or a null LiveData value
        // leaves all three false.
        boolean viewModelOriginLoginTypePhone = viewModelOriginLoginTypeGetValue == LoginWayType.Phone;
        boolean viewModelOriginLoginTypeQQ = viewModelOriginLoginTypeGetValue == LoginWayType.QQ;
        boolean viewModelOriginLoginTypeWechat = viewModelOriginLoginTypeGetValue == LoginWayType.Wechat;

        if ((dirtyFlags & 0x7L) != 0) {
          if (viewModelOriginLoginTypePhone) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if (viewModelOriginLoginTypeQQ) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if (viewModelOriginLoginTypeWechat) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }

        // Example: the value Phone gives tvPhoneLoginTag View.VISIBLE and the QQ and Wechat tags
        // View.GONE. The value None or null gives GONE to all three.
        viewModelOriginLoginTypePhoneViewVISIBLEViewGONE = viewModelOriginLoginTypePhone ? View.VISIBLE : View.GONE;
        viewModelOriginLoginTypeQQViewVISIBLEViewGONE = viewModelOriginLoginTypeQQ ? View.VISIBLE : View.GONE;
        viewModelOriginLoginTypeWechatViewVISIBLEViewGONE = viewModelOriginLoginTypeWechat ? View.VISIBLE : View.GONE;
    }
    else {
        // These zeros equal View.VISIBLE but are never applied, because the final block also needs
        // a bit in 0x7.
        viewModelOriginLoginTypePhoneViewVISIBLEViewGONE = 0;
        viewModelOriginLoginTypeQQViewVISIBLEViewGONE = 0;
        viewModelOriginLoginTypeWechatViewVISIBLEViewGONE = 0;
    }

    // the "None" check only counts when the last login type is known
    if ((dirtyFlags & 0x400L) == 0 || viewModelOriginLoginTypeGetValue != LoginWayType.None) {
        // Cleared when 0x400 is absent or the value is anything but None. The flag stays true only
        // when hasLastLoginType() was true and the value is None.
        viewModelOriginLoginTypeNone = false;
    }
    // read UserGlobalConfig.hasLastLoginType() && (viewModel.originLoginType.getValue() == LoginWayType.None)
    if ((dirtyFlags & 0x7L) != 0 && UserGlobalConfig.hasLastLoginType()) {
        // hasLastLoginType() is consulted a second time here. With a null model the value is null,
        // not None, so the custom tag receives false.
        hasLastLoginTypeViewModelOriginLoginTypeNone = viewModelOriginLoginTypeNone;
    }

    if ((dirtyFlags & 0x7L) != 0) {
        // Example: with a last login type known and value None, tvCustomLoginTag receives true and
        // the other three tags are GONE. With value Wechat, it receives false and only
        // tvWechatLoginTag is VISIBLE.
        ViewBindingKt.setIsVisible(this.tvCustomLoginTag, hasLastLoginTypeViewModelOriginLoginTypeNone);
        this.tvPhoneLoginTag.setVisibility(viewModelOriginLoginTypePhoneViewVISIBLEViewGONE);
        this.tvQqLoginTag.setVisibility(viewModelOriginLoginTypeQQViewVISIBLEViewGONE);
        this.tvWechatLoginTag.setVisibility(viewModelOriginLoginTypeWechatViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.originLoginType
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.originLoginType.getValue() == LoginWayType.Phone ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.originLoginType.getValue() == LoginWayType.Phone ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.originLoginType.getValue() == LoginWayType.QQ ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.originLoginType.getValue() == LoginWayType.QQ ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.originLoginType.getValue() == LoginWayType.Wechat ? View.VISIBLE : View.GONE
      flag 8 (0x100L): viewModel.originLoginType.getValue() == LoginWayType.Wechat ? View.VISIBLE : View.GONE
      flag 9 (0x200L): UserGlobalConfig.hasLastLoginType() && viewModel.originLoginType.getValue() == LoginWayType.None
      flag 10 (0x400L): UserGlobalConfig.hasLastLoginType() && viewModel.originLoginType.getValue() == LoginWayType.None
    flag mapping end*/
}
