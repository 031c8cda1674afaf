/*
 * Builds the matching binding object from a layout resource id and an inflated root view, and
 * answers two reverse lookups: which layout a root tag names, and which property name a numeric
 * binding id stands for. Three tables drive the layout side. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * resource id into a case number 1 to 30, the switch in getDataBinder turns that number plus the
 * view tag into a concrete binding class, and InnerLayoutIdLookup maps the same tag strings back
 * to resource ids. InnerBrLookup is a separate table of 69 property names. Adding or renaming a
 * layout means changing all three layout tables together.
 */
package com.dordalia.clothes;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table is static and filled once in a static initializer, so an instance holds no
 * state of its own and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a case number from 1 to 30 used by the switch in
     * getDataBinder; the initial capacity of 30 equals the number of entries.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

    static {

        // The numbers must stay unique and positive and must match the case labels below, because
        // a lookup miss returns 0 and 0 is treated as an unknown layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_web, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_add, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ecg_data, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ecg_record, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pass, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nice_name, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_sub, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tool_bar, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ecg_data_list, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_about_login, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_real_name, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_label_menu, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_label_time, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_pair, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_about_login, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upload_id_file, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_contact, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_short, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_line, 30);
    }

    /**
     * Returns the binding for a single root view, or null when layoutId is not one of the 30
     * layouts listed above; a known layout with a missing or wrong tag throws instead of returning
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an absent key, so any resource id not put into the table
        // falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag carries the layout's tag string; it is compared with a string
            // literal, so a tag that is not an equal String also ends in the
            // IllegalArgumentException of its case.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks exactly one tag, ending in _0, and builds one binding class from
            // com.dordalia.databinding. For example, layoutId R.layout.activity_main gives case 7,
            // and a tag of "layout/activity_main_0" yields an ActivityMainBindingImpl.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_app_web_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityAppWebBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_web is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_contact_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityContactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_contact_add_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityContactAddBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact_add is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_ecg_data_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityEcgDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ecg_data is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_ecg_record_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityEcgRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ecg_record is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_modify_pass_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityModifyPassBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_pass is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/activity_nice_name_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityNiceNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_nice_name is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_real_name_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityRealNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/activity_real_name_sub_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityRealNameSubBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_real_name_sub is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityRegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivitySettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/activity_user_0".equals(tag)) {
                        return new com.dordalia.databinding.ActivityUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
                }
                // Here the binding class name does not follow the layout name: app_tool_bar
                // produces AppBarBindingImpl, so renaming either side needs this case updated by
                // hand.
                case 16: {
                    if ("layout/app_tool_bar_0".equals(tag)) {
                        return new com.dordalia.databinding.AppBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_tool_bar is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_ecg_data_list_0".equals(tag)) {
                        return new com.dordalia.databinding.FragmentEcgDataListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ecg_data_list is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new com.dordalia.databinding.FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_my_0".equals(tag)) {
                        return new com.dordalia.databinding.FragmentMyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                // layout_dialog is bound by AppDialogBindingImpl, another class whose name differs
                // from its layout.
                case 20: {
                    if ("layout/layout_dialog_0".equals(tag)) {
                        return new com.dordalia.databinding.AppDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/layout_edit_about_login_0".equals(tag)) {
                        return new com.dordalia.databinding.LayoutEditAboutLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edit_about_login is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/layout_edit_real_name_0".equals(tag)) {
                        return new com.dordalia.databinding.LayoutEditRealNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edit_real_name is invalid. Received: " + tag);
                }
                // The class here is LayoutLabelMenuImpl, without the Binding part the neighbouring
                // cases use.
                case 23: {
                    if ("layout/layout_label_menu_0".equals(tag)) {
                        return new com.dordalia.databinding.LayoutLabelMenuImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_label_menu is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/layout_label_time_0".equals(tag)) {
                        return new com.dordalia.databinding.LayoutLabelTimeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_label_time is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/layout_text_pair_0".equals(tag)) {
                        // layout_text_pair is bound by TextPairLayoutBindingImpl, with the words
                        // in a different order from the layout name.
                        return new com.dordalia.databinding.TextPairLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_text_pair is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/layout_title_about_login_0".equals(tag)) {
                        return new com.dordalia.databinding.LayoutTitleAboutLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_title_about_login is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/layout_upload_id_file_0".equals(tag)) {
                        // As with case 23, the class name LayoutUploadIdFileImpl lacks the Binding
                        // part.
                        return new com.dordalia.databinding.LayoutUploadIdFileImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_upload_id_file is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/list_item_contact_0".equals(tag)) {
                        return new com.dordalia.databinding.ListItemContactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/list_item_short_0".equals(tag)) {
                        // This binding class sits in the data subpackage, unlike every other case,
                        // which uses com.dordalia.databinding directly.
                        return new com.dordalia.databinding.data.ShortListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_short is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/view_line_0".equals(tag)) {
                        // view_line maps to LineViewBindingImpl; like the cases above, the class
                        // name cannot be derived from the layout name.
                        return new com.dordalia.databinding.LineViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_line is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
        // listed case either returns or throws.
        return null;
    }

    /**
     * Variant for layouts whose root is several views; it checks only the first view's tag and
     * builds no binding from the array, returning null in every case where it does not throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from being read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same SparseIntArray lookup as the single-view method, so an unknown layout id yields
        // 0 and skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read; for a known layout, a null tag throws the same
            // RuntimeException as the single-view method.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // For a known layout with a non-null tag and for an unknown layout alike, the result is
        // null.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a tag string such as
     * "layout/fragment_home_0" into R.layout.fragment_home, and returns 0 for null or unrecognised
     * tags.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the lookup, so callers get the same result as for
        // an unknown tag rather than an exception.
        if (tag == null) {
            return 0;
        }
        // The match is exact, including the "layout/" prefix and the "_0" suffix, so
        // "fragment_home" alone finds nothing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null test, so a missing key gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric property id into its name from InnerBrLookup; for example, 64 gives "user"
     * and 0 gives "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so any id outside 0 to 68 yields
        // null, and the method passes that null on unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the other mappers to consult alongside this one; the list always holds exactly one
     * element, a new instance of the library's base adapters mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table of property names keyed by their numeric id, read only by convertBrIdToString.
     */
    public static class InnerBrLookup {
        /**
         * The initial capacity of 69 matches the entries for ids 0 through 68.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(69);

        static {
            // Id 0 is "_all"; after it, ids 1 to 68 follow the names in alphabetical order, so
            // adding a name in the middle moves the id of every later name.
            sKeys.put(0, "_all");
            sKeys.put(1, "battery");
            sKeys.put(2, "btnText");
            sKeys.put(3, "clickBackListener");
            sKeys.put(4, "clickCancelListener");
            sKeys.put(5, "clickConfirmListener");
            sKeys.put(6, "clickDateListener");
            sKeys.put(7, "clickDeviceListener");
            sKeys.put(8, "clickEcgListener");
            sKeys.put(9, "clickListener");
            sKeys.put(10, "clickLogoutListener");
            sKeys.put(11, "clickModifyPassListener");
            sKeys.put(12, "clickPrivacyListener");
            sKeys.put(13, "clickProtocolListener");
            sKeys.put(14, "clickReportListener");
            sKeys.put(15, "clickRightListener");
            sKeys.put(16, "clickSexListener");
            sKeys.put(17, "clickTextListener");
            sKeys.put(18, "clickUnsubscribeListener");
            sKeys.put(19, "clickUpAuthenticationListener");
            sKeys.put(20, "clickUpBirthListener");
            sKeys.put(21, "clickUpContactListener");
            sKeys.put(22, "clickUpFrontPhotoListener");
            sKeys.put(23, "clickUpHandPhotoListener");
            sKeys.put(24, "clickUpLeftPhotoListener");
            sKeys.put(25, "clickUpNameListener");
            sKeys.put(26, "clickUpPhotoListener");
            sKeys.put(27, "clickUpReversePhotoListener");
            sKeys.put(28, "clickUpRightPhotoListener");
            sKeys.put(29, "clickUpSexListener");
            sKeys.put(30, "contact");
            sKeys.put(31, "date");
            sKeys.put(32, "frontPhotoFromUrl");
            sKeys.put(33, "handPhotoFromUrl");
            sKeys.put(34, "hitText");
            sKeys.put(35, "isClickable");
            sKeys.put(36, "isEnabled");
            sKeys.put(37, "isRightBtnGone");
            sKeys.put(38, "isRightTextGone");
            sKeys.put(39, "labelEcgClickListener");
            sKeys.put(40, "labelSettingClickListener");
            sKeys.put(41, "leftBg");
            sKeys.put(42, "leftFromUrl");
            sKeys.put(43, "leftIcon");
            sKeys.put(44, "leftIconIsGone");
            sKeys.put(45, "leftKey");
            sKeys.put(46, "list");
            sKeys.put(47, "msg");
            sKeys.put(48, "pdfShow");
            sKeys.put(49, "reversePhotoFromUrl");
            sKeys.put(50, "rightArrowIsGone");
            sKeys.put(51, "rightBg");
            sKeys.put(52, "rightFromUrl");
            sKeys.put(53, "rightIcon");
            sKeys.put(54, "rightIconImageUrlFrom");
            sKeys.put(55, "rightIconIsGone");
            sKeys.put(56, "rightText");
            sKeys.put(57, "rightTextColor");
            sKeys.put(58, "rightTextIsGone");
            sKeys.put(59, "rightTitle");
            sKeys.put(60, "rightValue");
            sKeys.put(61, "selShort");
            sKeys.put(62, "startTime");
            sKeys.put(63, "title");
            sKeys.put(64, "user");
            sKeys.put(65, "uuid");
            sKeys.put(66, "value");
            sKeys.put(67, "varyTime");
            // "versionStr" is the last entry, giving the table its highest id of 68.
            sKeys.put(68, "versionStr");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder, read only by getLayoutId; each key is the exact
     * tag string a case above accepts.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Holds 30 entries, one per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP and the
         * number of switch cases.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            // Each tag must be spelled exactly as in its switch case, or getLayoutId and
            // getDataBinder will disagree about that layout.
            sKeys.put("layout/activity_app_web_0", R.layout.activity_app_web);
            sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
            sKeys.put("layout/activity_contact_add_0", R.layout.activity_contact_add);
            sKeys.put("layout/activity_ecg_data_0", R.layout.activity_ecg_data);
            sKeys.put("layout/activity_ecg_record_0", R.layout.activity_ecg_record);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_modify_pass_0", R.layout.activity_modify_pass);
            sKeys.put("layout/activity_nice_name_0", R.layout.activity_nice_name);
            sKeys.put("layout/activity_real_name_0", R.layout.activity_real_name);
            sKeys.put("layout/activity_real_name_sub_0", R.layout.activity_real_name_sub);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_user_0", R.layout.activity_user);
            sKeys.put("layout/app_tool_bar_0", R.layout.app_tool_bar);
            sKeys.put("layout/fragment_ecg_data_list_0", R.layout.fragment_ecg_data_list);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
            sKeys.put("layout/layout_dialog_0", R.layout.layout_dialog);
            sKeys.put("layout/layout_edit_about_login_0", R.layout.layout_edit_about_login);
            sKeys.put("layout/layout_edit_real_name_0", R.layout.layout_edit_real_name);
            sKeys.put("layout/layout_label_menu_0", R.layout.layout_label_menu);
            sKeys.put("layout/layout_label_time_0", R.layout.layout_label_time);
            sKeys.put("layout/layout_text_pair_0", R.layout.layout_text_pair);
            sKeys.put("layout/layout_title_about_login_0", R.layout.layout_title_about_login);
            sKeys.put("layout/layout_upload_id_file_0", R.layout.layout_upload_id_file);
            sKeys.put("layout/list_item_contact_0", R.layout.list_item_contact);
            sKeys.put("layout/list_item_short_0", R.layout.list_item_short);
            // If a layout is added to or removed from the other two tables, this list must change
            // with them to keep the three in step.
            sKeys.put("layout/view_line_0", R.layout.view_line);
        }
    }
}
