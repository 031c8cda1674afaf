package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"app_tool_bar", "layout_label_menu", "view_line", "layout_label_menu", "view_line",
                "layout_label_menu", "view_line", "layout_label_menu", "view_line", "layout_label_menu", "view_line",
                "layout_label_menu"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.app_tool_bar, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu,
                R.layout.view_line, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu,
                R.layout.view_line, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu});
    }
    public final ViewDataBinding[] includes;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows top to bottom: about, privacy, account, cache, feedback, logout (the version row).
        super(bindingComponent, root, 0
            , (AppBarBinding) bindings[1]
            , (LayoutLabelMenu) bindings[6]
            , (LineViewBinding) bindings[3]
            , (LineViewBinding) bindings[5]
            , (LineViewBinding) bindings[7]
            , (LineViewBinding) bindings[9]
            , (LineViewBinding) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (LayoutLabelMenu) bindings[8]
            , (LayoutLabelMenu) bindings[10]
            , (LayoutLabelMenu) bindings[2]
            , (LayoutLabelMenu) bindings[4]
            , (LayoutLabelMenu) bindings[12]
            );
        this.includes = new ViewDataBinding[] {appBar, aboutMenu, dividerOne, privacyMenu, dividerTwo, accountMenu,
            dividerThree, cacheMenu, dividerFour, feedbackMenu, dividerFive, logoutMenu};
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        for (ViewDataBinding include : includes) {
            include.invalidateAll();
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
        for (ViewDataBinding include : includes) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            this.user = (UserEntity) variable;
        }
        else if (3 == variableId) {
            setAccountClickListener((View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setPrivacyClickListener((View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setFeedbackClickListener((View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setAboutClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setShareClickListener((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setClearCacheClickListener((View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setExitClickListener((View.OnClickListener) variable);
        }
        else if (68 == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountClickListener(@Nullable View.OnClickListener AccountClickListener) {
        this.accountClickListener = AccountClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPrivacyClickListener(@Nullable View.OnClickListener PrivacyClickListener) {
        this.privacyClickListener = PrivacyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFeedbackClickListener(@Nullable View.OnClickListener FeedbackClickListener) {
        this.feedbackClickListener = FeedbackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAboutClickListener(@Nullable View.OnClickListener AboutClickListener) {
        this.aboutClickListener = AboutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShareClickListener(@Nullable View.OnClickListener ShareClickListener) {
        this.shareClickListener = ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClearCacheClickListener(@Nullable View.OnClickListener ClearCacheClickListener) {
        this.clearCacheClickListener = ClearCacheClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExitClickListener(@Nullable View.OnClickListener ExitClickListener) {
        this.exitClickListener = ExitClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setVersionName(@Nullable java.lang.String VersionName) {
        this.versionName = VersionName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            appBar.setTitle(getRoot().getResources().getString(R.string.label_setting));
            appBar.setShowBack(Boolean.TRUE);
            appBar.setShowRightIcon(Boolean.FALSE);
            appBar.setAddText(getRoot().getResources().getString(R.string.setting_exit));
            LayoutLabelMenu[] menus = {aboutMenu, privacyMenu, accountMenu, cacheMenu, feedbackMenu, logoutMenu};
            int[] labels = {R.string.setting_pass, R.string.setting_unbind, R.string.setting_privacy_policy,
                R.string.setting_protocol, R.string.setting_logout, R.string.setting_version};
            for (int i = 0; i < menus.length; i++) {
                menus[i].setSubtitle(getRoot().getResources().getString(labels[i]));
                menus[i].setClickable(menus[i] != logoutMenu);
            }
            logoutMenu.setTitleColor(getColorFromResource(getRoot(), R.color.gray_444444));
        }
        if ((dirtyFlags & 0x401L) != 0) {
            appBar.setClickListener(accountClickListener);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            privacyMenu.setClickListener(privacyClickListener);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            feedbackMenu.setClickListener(feedbackClickListener);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            aboutMenu.setClickListener(aboutClickListener);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            accountMenu.setClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            cacheMenu.setClickListener(clearCacheClickListener);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            appBar.setBackClickListener(exitClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            logoutMenu.setTitle(versionName);
        }
        for (ViewDataBinding include : includes) {
            executeBindingsOn(include);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding include : includes) {
            include.setLifecycleOwner(lifecycleOwner);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountClickListener
        flag 1 (0x2L): privacyClickListener
        flag 2 (0x4L): feedbackClickListener
        flag 3 (0x8L): aboutClickListener
        flag 4 (0x10L): shareClickListener
        flag 5 (0x20L): clearCacheClickListener
        flag 6 (0x40L): exitClickListener
        flag 7 (0x80L): versionName
        flag 10 (0x400L): null
    flag mapping end*/
}
