/*
 * Looks up data-binding objects for this app's layouts in three ways. getDataBinder takes a layout
 * resource id and passes the view and binding component to the matching binding class's static
 * bind method. getLayoutId turns a view tag of the form "layout/<name>_0" into that layout's
 * resource id, and its result is the kind of id getDataBinder accepts. convertBrIdToString maps a
 * small integer id to a name held in a nested lookup array. The class has no instance state, so
 * its methods can be called in any order and on any instance with the same results.
 */
package android.databinding;

import android.decoration.R;
import android.decoration.databinding.ActivityAddBankBinding;
import android.decoration.databinding.ActivityAddEleganBinding;
import android.decoration.databinding.ActivityAkeyWithdrawBinding;
import android.decoration.databinding.ActivityAlterPwdBinding;
import android.decoration.databinding.ActivityAppointmentDetailBinding;
import android.decoration.databinding.ActivityAppointmentOrderDetailBinding;
import android.decoration.databinding.ActivityAppointmentPayBinding;
import android.decoration.databinding.ActivityChargebackBinding;
import android.decoration.databinding.ActivityComplaintsBinding;
import android.decoration.databinding.ActivityComplaintsDetailBinding;
import android.decoration.databinding.ActivityElegantBinding;
import android.decoration.databinding.ActivityElegantDetailBinding;
import android.decoration.databinding.ActivityEvaluateDetailBinding;
import android.decoration.databinding.ActivityEvaluateListBinding;
import android.decoration.databinding.ActivityGongjiangOrderDetailBinding;
import android.decoration.databinding.ActivityIncomeDetailBinding;
import android.decoration.databinding.ActivityLoginBinding;
import android.decoration.databinding.ActivityMainBinding;
import android.decoration.databinding.ActivityMessageDetailBinding;
import android.decoration.databinding.ActivityMyPackageBinding;
import android.decoration.databinding.ActivityMyWalletBinding;
import android.decoration.databinding.ActivityOrderBinding;
import android.decoration.databinding.ActivityOrderDetailBinding;
import android.decoration.databinding.ActivityPreferenceSetBinding;
import android.decoration.databinding.ActivityProtocolBinding;
import android.decoration.databinding.ActivityRealNameAuthenticationBinding;
import android.decoration.databinding.ActivityRegisterBinding;
import android.decoration.databinding.ActivitySelectArtisanBinding;
import android.decoration.databinding.ActivitySelectCityBinding;
import android.decoration.databinding.ActivitySelectRegisterBinding;
import android.decoration.databinding.ActivitySpeedinessLoginBinding;
import android.decoration.databinding.ActivityUserEvaluateBinding;
import android.decoration.databinding.ActivityUserInfoBinding;
import android.decoration.databinding.ActivityWebBinding;
import android.decoration.databinding.ActivityWorkTypeBinding;
import android.decoration.databinding.FragmentAccomplishBinding;
import android.decoration.databinding.FragmentAppointmentOneBinding;
import android.decoration.databinding.FragmentAppointmentOrderBinding;
import android.decoration.databinding.FragmentHomePageBinding;
import android.decoration.databinding.FragmentIdentityinformationBinding;
import android.decoration.databinding.FragmentIncomeBinding;
import android.decoration.databinding.FragmentIngBinding;
import android.decoration.databinding.FragmentMeBinding;
import android.decoration.databinding.FragmentMessageBinding;
import android.decoration.databinding.FragmentOneBinding;
import android.decoration.databinding.FragmentPeopleTakingPicturesBinding;
import android.decoration.databinding.FragmentShoppingMallPageBinding;
import android.decoration.databinding.FragmentTakePicturesBinding;
import android.decoration.databinding.FragmentWaitBinding;
import android.decoration.databinding.FragmentWasBinding;
import android.view.View;

class DataBinderMapper {
	final static int TARGET_MIN_SDK = 16;
	/**
	 * Nothing to set up: every method reads only constants or its own arguments, so a fresh
	 * instance behaves exactly like any other.
	 */
	public DataBinderMapper() {
	}
	/**
	 * Picks the binding for a single-root layout by switching on layoutId and returning that
	 * layout's Binding.bind(view, bindingComponent); for example, R.layout.activity_login goes to
	 * ActivityLoginBinding.bind. The view and component are passed through unchanged, and a new
	 * binding is built only when the id matches one of the 50 listed layouts (35 activity and 15
	 * fragment layouts).
	 */
	public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
		// Case labels must be compile-time constants, so this switch relies on the R.layout fields
		// being final in this module. Java rejects duplicate labels, so each layout id can appear
		// only once. The order of the cases has no effect on the result.
		switch(layoutId) {
			// To support a new bound layout, add a case here and a matching tag case in
			// getLayoutId; a layout missing from either place gets no binding through this class.
			case  R.layout.activity_add_bank:
				return ActivityAddBankBinding.bind(view, bindingComponent);
			case  R.layout.activity_add_elegan:
				return ActivityAddEleganBinding.bind(view, bindingComponent);
			case  R.layout.activity_akey_withdraw:
				return ActivityAkeyWithdrawBinding.bind(view, bindingComponent);
			case  R.layout.activity_alter_pwd:
				return ActivityAlterPwdBinding.bind(view, bindingComponent);
			case  R.layout.activity_appointment_detail:
				return ActivityAppointmentDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_appointment_order_detail:
				return ActivityAppointmentOrderDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_appointment_pay:
				return ActivityAppointmentPayBinding.bind(view, bindingComponent);
			case  R.layout.activity_chargeback:
				return ActivityChargebackBinding.bind(view, bindingComponent);
			case  R.layout.activity_complaints:
				return ActivityComplaintsBinding.bind(view, bindingComponent);
			case  R.layout.activity_complaints_detail:
				return ActivityComplaintsDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_elegant:
				return ActivityElegantBinding.bind(view, bindingComponent);
			case  R.layout.activity_elegant_detail:
				return ActivityElegantDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_evaluate_detail:
				return ActivityEvaluateDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_evaluate_list:
				return ActivityEvaluateListBinding.bind(view, bindingComponent);
			case  R.layout.activity_gongjiang_order_detail:
				return ActivityGongjiangOrderDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_income_detail:
				return ActivityIncomeDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_login:
				return ActivityLoginBinding.bind(view, bindingComponent);
			case  R.layout.activity_main:
				return ActivityMainBinding.bind(view, bindingComponent);
			case  R.layout.activity_message_detail:
				return ActivityMessageDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_my_package:
				return ActivityMyPackageBinding.bind(view, bindingComponent);
			case  R.layout.activity_my_wallet:
				return ActivityMyWalletBinding.bind(view, bindingComponent);
			case  R.layout.activity_order:
				return ActivityOrderBinding.bind(view, bindingComponent);
			case  R.layout.activity_order_detail:
				return ActivityOrderDetailBinding.bind(view, bindingComponent);
			case  R.layout.activity_preference_set:
				return ActivityPreferenceSetBinding.bind(view, bindingComponent);
			case  R.layout.activity_protocol:
				return ActivityProtocolBinding.bind(view, bindingComponent);
			case  R.layout.activity_real_name_authentication:
				return ActivityRealNameAuthenticationBinding.bind(view, bindingComponent);
			case  R.layout.activity_register:
				return ActivityRegisterBinding.bind(view, bindingComponent);
			case  R.layout.activity_select_artisan:
				return ActivitySelectArtisanBinding.bind(view, bindingComponent);
			case  R.layout.activity_select_city:
				return ActivitySelectCityBinding.bind(view, bindingComponent);
			case  R.layout.activity_select_register:
				return ActivitySelectRegisterBinding.bind(view, bindingComponent);
			case  R.layout.activity_speediness_login:
				return ActivitySpeedinessLoginBinding.bind(view, bindingComponent);
			case  R.layout.activity_user_evaluate:
				return ActivityUserEvaluateBinding.bind(view, bindingComponent);
			case  R.layout.activity_user_info:
				return ActivityUserInfoBinding.bind(view, bindingComponent);
			case  R.layout.activity_web:
				return ActivityWebBinding.bind(view, bindingComponent);
			case  R.layout.activity_work_type:
				return ActivityWorkTypeBinding.bind(view, bindingComponent);
			case  R.layout.fragment_accomplish:
				return FragmentAccomplishBinding.bind(view, bindingComponent);
			case  R.layout.fragment_appointment_one:
				return FragmentAppointmentOneBinding.bind(view, bindingComponent);
			case  R.layout.fragment_appointment_order:
				return FragmentAppointmentOrderBinding.bind(view, bindingComponent);
			case  R.layout.fragment_home_page:
				return FragmentHomePageBinding.bind(view, bindingComponent);
			case  R.layout.fragment_identityinformation:
				return FragmentIdentityinformationBinding.bind(view, bindingComponent);
			case  R.layout.fragment_income:
				return FragmentIncomeBinding.bind(view, bindingComponent);
			case  R.layout.fragment_ing:
				return FragmentIngBinding.bind(view, bindingComponent);
			case  R.layout.fragment_me:
				return FragmentMeBinding.bind(view, bindingComponent);
			case  R.layout.fragment_message:
				return FragmentMessageBinding.bind(view, bindingComponent);
			case  R.layout.fragment_one:
				return FragmentOneBinding.bind(view, bindingComponent);
			case  R.layout.fragment_people_taking_pictures:
				return FragmentPeopleTakingPicturesBinding.bind(view, bindingComponent);
			case  R.layout.fragment_shopping_mall_page:
				return FragmentShoppingMallPageBinding.bind(view, bindingComponent);
			case  R.layout.fragment_take_pictures:
				return FragmentTakePicturesBinding.bind(view, bindingComponent);
			case  R.layout.fragment_wait:
				return FragmentWaitBinding.bind(view, bindingComponent);
			case  R.layout.fragment_was:
				return FragmentWasBinding.bind(view, bindingComponent);
		}
		// Reached for any id not listed above, including 0, which getLayoutId returns when a tag
		// is not recognised. Android resource ids are never 0, so a miss there always turns into
		// null here and no bind method is called.
		return null;
	}
	/**
	 * The multi-view overload recognises no layout at all. Every layoutId, whether listed above or
	 * not, gives null, so a binding for these layouts can only come from the single-view form.
	 */
	ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
		return null;
	}
	/**
	 * Maps a tag string to a layout id. Only the 50 exact strings named below give a non-zero
	 * result; any other text gives 0. That includes a different suffix such as
	 * "layout/activity_main_1", a missing "layout/" prefix, or a difference in case.
	 */
	int getLayoutId(String tag) {
		// The null check must come before hashCode, which would otherwise throw a
		// NullPointerException; a null tag counts as "not found" and returns 0.
		if (tag == null) {
			return 0;
		}
		// String.hashCode is defined by the Java language as a fixed formula over the characters,
		// so the case constants below give the same result on every JVM. Computing it once lets
		// the switch jump straight to one candidate instead of comparing the tag against all 50
		// strings.
		final int code = tag.hashCode();
		// Each case holds the hash of the single string it then checks with equals. To add a tag,
		// use that exact string's hashCode as a new label. If two listed tags ever had equal
		// hashes, they would have to share one case with two equals checks, because duplicate
		// labels do not compile.
		switch(code) {
			case -2043575115: {
				// The equals check is what makes the result exact: different strings can share a
				// hash, so a tag that lands in this case but has other text is rejected here
				// rather than being mapped to fragment_identityinformation.
				if(tag.equals("layout/fragment_identityinformation_0")) {
					return R.layout.fragment_identityinformation;
				}
				// Breaking out on a failed equals, instead of falling through to the next case,
				// sends a hash collision to the final return 0. No other layout id can be returned
				// by mistake.
				break;
			}
			case -1871872525: {
				if(tag.equals("layout/activity_select_artisan_0")) {
					return R.layout.activity_select_artisan;
				}
				break;
			}
			case -1857523281: {
				if(tag.equals("layout/activity_my_package_0")) {
					return R.layout.activity_my_package;
				}
				break;
			}
			case -1810586348: {
				if(tag.equals("layout/activity_protocol_0")) {
					return R.layout.activity_protocol;
				}
				break;
			}
			case -1786686828: {
				if(tag.equals("layout/activity_order_0")) {
					return R.layout.activity_order;
				}
				break;
			}
			case -1676998221: {
				if(tag.equals("layout/fragment_me_0")) {
					return R.layout.fragment_me;
				}
				break;
			}
			case -1639551398: {
				if(tag.equals("layout/activity_web_0")) {
					return R.layout.activity_web;
				}
				break;
			}
			case -1259218067: {
				if(tag.equals("layout/activity_appointment_detail_0")) {
					return R.layout.activity_appointment_detail;
				}
				break;
			}
			case -1228764463: {
				if(tag.equals("layout/activity_akey_withdraw_0")) {
					return R.layout.activity_akey_withdraw;
				}
				break;
			}
			case -1150686843: {
				if(tag.equals("layout/activity_message_detail_0")) {
					return R.layout.activity_message_detail;
				}
				break;
			}
			case -699590704: {
				if(tag.equals("layout/fragment_wait_0")) {
					return R.layout.fragment_wait;
				}
				break;
			}
			case -687760705: {
				if(tag.equals("layout/activity_speediness_login_0")) {
					return R.layout.activity_speediness_login;
				}
				break;
			}
			case -643742492: {
				if(tag.equals("layout/activity_complaints_0")) {
					return R.layout.activity_complaints;
				}
				break;
			}
			case -495458598: {
				if(tag.equals("layout/activity_alter_pwd_0")) {
					return R.layout.activity_alter_pwd;
				}
				break;
			}
			case -450754071: {
				if(tag.equals("layout/fragment_ing_0")) {
					return R.layout.fragment_ing;
				}
				break;
			}
			case -445214867: {
				if(tag.equals("layout/fragment_one_0")) {
					return R.layout.fragment_one;
				}
				break;
			}
			case -438200528: {
				if(tag.equals("layout/fragment_was_0")) {
					return R.layout.fragment_was;
				}
				break;
			}
			case -404231609: {
				if(tag.equals("layout/activity_real_name_authentication_0")) {
					return R.layout.activity_real_name_authentication;
				}
				break;
			}
			case -381563508: {
				if(tag.equals("layout/activity_select_register_0")) {
					return R.layout.activity_select_register;
				}
				break;
			}
			case -325383064: {
				if(tag.equals("layout/activity_user_info_0")) {
					return R.layout.activity_user_info;
				}
				break;
			}
			case -237232145: {
				if(tag.equals("layout/activity_login_0")) {
					return R.layout.activity_login;
				}
				break;
			}
			case -186182370: {
				if(tag.equals("layout/fragment_shopping_mall_page_0")) {
					return R.layout.fragment_shopping_mall_page;
				}
				break;
			}
			case -70790350: {
				if(tag.equals("layout/activity_my_wallet_0")) {
					return R.layout.activity_my_wallet;
				}
				break;
			}
			case -69917366: {
				if(tag.equals("layout/activity_evaluate_list_0")) {
					return R.layout.activity_evaluate_list;
				}
				break;
			}
			case -40254834: {
				if(tag.equals("layout/activity_appointment_pay_0")) {
					return R.layout.activity_appointment_pay;
				}
				break;
			}
			case -31190610: {
				if(tag.equals("layout/activity_elegant_detail_0")) {
					return R.layout.activity_elegant_detail;
				}
				break;
			}
			case 74744886: {
				if(tag.equals("layout/fragment_home_page_0")) {
					return R.layout.fragment_home_page;
				}
				break;
			}
			case 150261230: {
				if(tag.equals("layout/activity_work_type_0")) {
					return R.layout.activity_work_type;
				}
				break;
			}
			case 391015875: {
				// The tag and the R.layout field must name the same layout. A tag paired with the
				// wrong field here would silently give getDataBinder a different binding class for
				// the view.
				if(tag.equals("layout/activity_gongjiang_order_detail_0")) {
					return R.layout.activity_gongjiang_order_detail;
				}
				break;
			}
			case 423753077: {
				if(tag.equals("layout/activity_main_0")) {
					return R.layout.activity_main;
				}
				break;
			}
			case 502090189: {
				if(tag.equals("layout/fragment_appointment_one_0")) {
					return R.layout.fragment_appointment_one;
				}
				break;
			}
			case 593318842: {
				if(tag.equals("layout/activity_preference_set_0")) {
					return R.layout.activity_preference_set;
				}
				break;
			}
			case 692525331: {
				if(tag.equals("layout/activity_user_evaluate_0")) {
					return R.layout.activity_user_evaluate;
				}
				break;
			}
			case 730343341: {
				if(tag.equals("layout/activity_income_detail_0")) {
					return R.layout.activity_income_detail;
				}
				break;
			}
			case 908455860: {
				if(tag.equals("layout/fragment_take_pictures_0")) {
					return R.layout.fragment_take_pictures;
				}
				break;
			}
			case 938202052: {
				if(tag.equals("layout/activity_elegant_0")) {
					return R.layout.activity_elegant;
				}
				break;
			}
			case 1006241943: {
				if(tag.equals("layout/activity_chargeback_0")) {
					return R.layout.activity_chargeback;
				}
				break;
			}
			case 1017864788: {
				if(tag.equals("layout/activity_select_city_0")) {
					return R.layout.activity_select_city;
				}
				break;
			}
			case 1143832854: {
				if(tag.equals("layout/activity_add_bank_0")) {
					return R.layout.activity_add_bank;
				}
				break;
			}
			case 1227700605: {
				if(tag.equals("layout/activity_evaluate_detail_0")) {
					return R.layout.activity_evaluate_detail;
				}
				break;
			}
			case 1472404622: {
				if(tag.equals("layout/activity_complaints_detail_0")) {
					return R.layout.activity_complaints_detail;
				}
				break;
			}
			case 1504090363: {
				if(tag.equals("layout/fragment_people_taking_pictures_0")) {
					return R.layout.fragment_people_taking_pictures;
				}
				break;
			}
			case 1505665486: {
				if(tag.equals("layout/fragment_message_0")) {
					return R.layout.fragment_message;
				}
				break;
			}
			case 1509509342: {
				if(tag.equals("layout/activity_order_detail_0")) {
					return R.layout.activity_order_detail;
				}
				break;
			}
			case 1519287710: {
				if(tag.equals("layout/fragment_accomplish_0")) {
					return R.layout.fragment_accomplish;
				}
				break;
			}
			case 1556580240: {
				if(tag.equals("layout/activity_add_elegan_0")) {
					return R.layout.activity_add_elegan;
				}
				break;
			}
			case 1586172725: {
				if(tag.equals("layout/fragment_appointment_order_0")) {
					return R.layout.fragment_appointment_order;
				}
				break;
			}
			case 1850382468: {
				if(tag.equals("layout/fragment_income_0")) {
					return R.layout.fragment_income;
				}
				break;
			}
			case 1983262974: {
				if(tag.equals("layout/activity_appointment_order_detail_0")) {
					return R.layout.activity_appointment_order_detail;
				}
				break;
			}
			case 2013163103: {
				if(tag.equals("layout/activity_register_0")) {
					return R.layout.activity_register;
				}
				break;
			}
		}
		// Common exit for every unrecognised tag, whether its hash matched no case or matched one
		// whose equals check failed.
		return 0;
	}
	/**
	 * Turns a numeric id into its name by using the id as an index into InnerBrLookup.sKeys. With
	 * one entry, id 0 gives "_all", while ids such as 1 or -1 give null.
	 */
	String convertBrIdToString(int id) {
		// Checking both bounds before indexing makes an out-of-range id return null instead of
		// throwing ArrayIndexOutOfBoundsException. The upper bound comes from the array's length,
		// so it stays correct if entries are added.
		if (id < 0 || id >= InnerBrLookup.sKeys.length) {
			return null;
		}
		return InnerBrLookup.sKeys[id];
	}
	/**
	 * Keeping the array in a nested static class means it is created only when sKeys is first
	 * read, during that class's initialisation, rather than when DataBinderMapper is loaded.
	 */
	private static class InnerBrLookup {
		/**
		 * The position of each entry is its id for convertBrIdToString. A new name must therefore
		 * go at the index its id uses, and inserting before an existing entry would shift every
		 * later id by one.
		 */
		static String[] sKeys = new String[]{
			"_all"};
	}
}
