/*
 * Runs the paid-upgrade screen by chaining server requests and in-app billing callbacks. onCreate
 * fetches a public key, GetKeyListener builds the IabHelper, and GetPayloadListener stores the
 * server payload and starts billing setup. IabSetupFinishedListener then queries inventory, and
 * GotInventoryListener sets prices and either posts an owned purchase to the server or loads
 * membership details. A buy click fetches a fresh payload, launches the purchase flow, and after
 * verification posts the purchase; GetDetailsListener(AFTER_UPDATE) then consumes it and
 * mConsumeFinishedListener refreshes the buttons. payloadData, username, purchaseToConsume,
 * membershipItemOld and the three paid flags are shared across these callbacks.
 */
package com.cydario.ui.fragments.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;
import com.cydario.api.model.UserItem;
import com.cydario.api.v1.UserService;
import com.cydario.backend.billing.IabHelper;
import com.cydario.backend.billing.IabResult;
import com.cydario.backend.billing.Inventory;
import com.cydario.backend.billing.Purchase;
import com.cydario.backend.billing.SkuDetails;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.MembershipItem;
import com.cydario.backend.entity.api.MembershipKeyItem;
import com.cydario.backend.entity.api.PayloadItem;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.dagger.DaggerUtil;
import com.cydario.logging.Logger;
import com.cydario.model.MembershipItemOld;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.dialogs.ReloginDialogFragment;
import com.cydario.utilities.AlarmUtil;
import com.cydario.utils.Base64;
import com.cydario.utils.Base64DecoderException;
import com.cydario.utils.StringUtil;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
public class UpgradeParentFragment extends CommonLogicFragment implements ReloginDialogFragment.Listener
{

	public static final String TAG = "UpgradeParentFragment";
	/**
	 * Plan period codes: sent as product_period, stored as the app's product period and compared
	 * with the SKU that GetDetailsListener reads from the membership response.
	 */
	private static final String GOLD_MONTH = "1month";
	private static final String GOLD_4MONTHS = "4month";
	private static final String GOLD_YEAR = "1year";
	/**
	 * Written between username and SKU inside the purchase payload; verifyDeveloperPayload splits
	 * on it again.
	 */
	private static final String PARAMS_DIVIDER = "||";
	private MembershipItemOld membershipItemOld;
	private boolean isGoldMonthPayed;
	private boolean isGold4MonthPayed;
	private boolean isGoldYearPayed;
	private Button upgrade1MonthBtn;
	private Button upgrade4MonthBtn;
	private Button upgrade1YearBtn;
	private View upgrade1MonthView;
	private View upgrade4MonthsView;
	private View upgrade1YearView;
	/**
	 * Count of leading payload characters taken from the server payload and compared at
	 * verification; both strings must be at least this long or substring throws.
	 */
	private static final int HASH_LENGTH = 88;
	private IabHelper mHelper;
	@Inject AlarmUtil alarmUtil;
	@Inject UserService userService;
	/**
	 * Purchase posted by updateMembershipOnServer, kept so the AFTER_UPDATE details response can
	 * consume it.
	 */
	private Purchase purchaseToConsume;
	/**
	 * Latest server payload; verifyDeveloperPayload returns false while it is still null.
	 */
	private String payloadData;
	/**
	 * Never null once the view exists, because widgetsInit ends in configurePricingVisibility,
	 * which sets it first.
	 */
	private String selectedPlan;
	private String username;
	// Activity request code
	public static final int RC_REQUEST = 7999;

	// listener when query inventory is finished
	private class GotInventoryListener implements IabHelper.QueryInventoryFinishedListener
	{
		/**
		 * Each plan has two SKUs checked in turn. An owned, verified purchase whose period differs
		 * from the stored product period is posted to the server and ends the method early, so
		 * later price labels are not set and no details request is made.
		 */
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{

			// Callbacks can arrive after the fragment is paused or detached, when dialogs and
			// views must not be touched.
			if (isPaused || getActivity() == null)
				return;

			setWaitScreen(false);

			if (result.isFailure())
			{
				showErrorDialog(String.format("Failed to query inventory: %s", result));
				return;
			}

			if(!mHelper.subscriptionsSupported()) {
				showErrorDialog("Subscriptions not supported on your device yet. Sorry!");
				return;
			}

			// if already payed GOLD_MONTH ...
			Purchase gold1Month = inventory.getPurchase("gold_month_1");
			// verifyDeveloperPayload may also start a consume when the payload text does not split
			// into three parts.
			isGoldMonthPayed = (gold1Month != null && verifyDeveloperPayload(gold1Month));
			if (isGoldMonthPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_MONTH))
					{
						updateMembershipOnServer(gold1Month);
						return;
					}
			}
			SkuDetails skuDetails = inventory.getSkuDetails("gold_one_month_jan_2019");
			upgrade1MonthBtn.setText(skuDetails.getPrice());
			Purchase realGold1Month = inventory.getPurchase("gold_one_month_jan_2019");
			isGoldMonthPayed = (realGold1Month != null && verifyDeveloperPayload(realGold1Month));
			if (isGoldMonthPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_MONTH))
				{
					updateMembershipOnServer(realGold1Month);
					return;
				}
			}

			// if already payed GOLD_4MONTH ...
			Purchase gold4Month = inventory.getPurchase("gold_4_month_1");
			isGoldMonthPayed = (gold4Month != null && verifyDeveloperPayload(gold4Month));
			if (isGoldMonthPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_4MONTHS))
				{
					updateMembershipOnServer(gold4Month);
					return;
				}
			}
			skuDetails = inventory.getSkuDetails("gold_four_months_jan_2019");
			upgrade4MonthBtn.setText(skuDetails.getPrice());
			Purchase realGold4Month = inventory.getPurchase("gold_four_months_jan_2019");
			isGoldMonthPayed = (realGold4Month != null && verifyDeveloperPayload(realGold4Month));
			if (isGoldMonthPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_4MONTHS))
				{
					updateMembershipOnServer(realGold4Month);
					return;
				}
			}

			// if already payed GOLD_YEAR ...
			Purchase gold5Month = inventory.getPurchase("gold_year_1");
			isGoldYearPayed = (gold5Month != null && verifyDeveloperPayload(gold5Month));
			if (isGoldYearPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_YEAR))
				{
					updateMembershipOnServer(gold5Month);
					return;
				}
			}
			skuDetails = inventory.getSkuDetails("gold_one_year_jan_2019");
			upgrade1YearBtn.setText(skuDetails.getPrice());
			Purchase realGold5Month = inventory.getPurchase("gold_one_year_jan_2019");
			isGoldYearPayed = (realGold5Month != null && verifyDeveloperPayload(realGold5Month));
			if (isGoldYearPayed)
			{
				if (!getAppData().getProductPeriod().equals(GOLD_YEAR))
				{
					updateMembershipOnServer(realGold5Month);
					return;
				}
			}

			// Reached only when no owned purchase needed syncing; DETAILS mode refreshes the flags
			// and buttons without consuming anything.
			LoadItem upgradeByServerKeyItem = new LoadItem.Builder()
					.setLoadPath("v2/membership_android").addRequestParams("id",
							getUserToken()).build();
			new RequestJsonTask<>(new GetDetailsListener(GetDetailsListener.DETAILS))
					.executeTask(upgradeByServerKeyItem);
		}
	}

	/**
	 * Payload listener for the startup chain: billing setup starts only after payloadData is
	 * filled, so inventory checks never verify against a null payload.
	 */
	private class GetPayloadListener extends ChessUpdateListener<PayloadItem>
	{

		GetPayloadListener()
		{
			super(PayloadItem.class);
		}

		@Override
		public void showProgress(boolean show) {
			super.showProgress(show);
			setWaitScreen(show);
		}

		@Override public void updateData(PayloadItem dataItem)
		{
			super.updateData(dataItem);

			payloadData = dataItem.getData().getPayload();

			mHelper.startSetup(new IabSetupFinishedListener());
		}
	}



	private class IabSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener
	{
		public void onIabSetupFinished(IabResult result)
		{
			if (getActivity() == null)
				return;

			if (!result.isSuccess())
			{
				showErrorDialog(String.format("Problem setting up in-app billing: %s", result));
				return;
			}

			// The wait screen is shown after the query is queued and hidden again by
			// GotInventoryListener.
			mHelper.queryInventoryAsync(new GotInventoryListener());
			setWaitScreen(true);

		}
	}

	// when payment is complete - call it
	private class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener
	{
		/**
		 * Handles the result of launchPurchaseFlow; only a verified purchase is sent on to
		 * updateMembershipOnServer.
		 */
		public void onIabPurchaseFinished(IabResult result, final Purchase purchase)
		{
			if (getActivity() == null)
			{
				Logger.debug("TEST", "onIabPurchaseFinished - >activity null");
				return;
			}

			setWaitScreen(false);

			Logger.debug(TAG, "Purchase finished: %s, purchase : %s", result, purchase);
			// A failure with response -1005 skips the error dialog and falls through to the silent
			// return below.
			if (result.isFailure() && result.getResponse()!=-1005)
			{
				showErrorDialog(String.format("Error purchasing: %s", result));
				return;
			}

			if (result.getResponse()==-1005 || purchase==null)
				return;
			// Checks the first HASH_LENGTH characters against the current payloadData and the
			// decoded username and SKU; see verifyDeveloperPayload.
			if (!verifyDeveloperPayload(purchase))
			{
				showErrorDialog("Authenticity verification failed.");
				Logger.debug("TEST","oops - user ="+username+" order = "+purchase.getSku()+"payload = "+purchase.getDeveloperPayload()+" real payload = "+payloadData);
				return;
			}

			updateMembershipOnServer(purchase);

		}
	}

	private void setWaitScreen(boolean set)
	{
		showLoadingProgress(set);
	}

	// when we need consume
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
			new IabHelper.OnConsumeFinishedListener()
			{
				// Runs after a purchase was posted to the server and consumed. On success it
				// schedules the reminder with the membershipItemOld just set by GetDetailsListener
				// and marks the plan matching either SKU of its pair as paid; in every case the
				// buttons are refreshed and the wait screen is hidden.
				public void onConsumeFinished(Purchase purchase, IabResult result)
				{
					Logger.debug(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

					dismissLoadingDialog();

					if (result.isSuccess())
					{
						showInfoDialog(getString(R.string.Sm));
						alarmUtil.scheduleUpgradeReminder(getActivity(), membershipItemOld);
						switch(purchase.getSku()){
							case "gold_one_month_jan_2019":
							case "gold_month_1":
								Logger.debug(TAG, "%s subscription consumed.", "gold_month_1");
								isGoldMonthPayed = true;
								break;
							case "gold_four_months_jan_2019":
							case "gold_4_month_1":

								Logger.debug(TAG, "%s subscription consumed.", "gold_4_month_1");
								isGold4MonthPayed = true;
								break;
							case "gold_one_year_jan_2019":
							case "gold_year_1":

								Logger.debug(TAG, "%s subscription consumed.", "gold_year_1");
								isGoldYearPayed = true;
								break;
						}
					}

					updateData();
					setWaitScreen(false);
					Logger.debug(TAG, "End consumption flow.");
				}
			};

	/**
	 * Injection runs before super.onAttach, so alarmUtil and userService are set before any later
	 * lifecycle method uses them.
	 */
	@Override public void onAttach(Context context)
	{
		DaggerUtil.getInstance().getApplicationComponent().inject(this);
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		logScreenView("Upgrade Parent");

		// First step of the setup chain; GetKeyListener continues it once the key arrives.
		LoadItem loadItem = new LoadItem.Builder()
				.setLoadPath("v2/membership_android_public_key").addRequestParams(
						"id",
						getUserToken()).build();
		new RequestJsonTask<>(new GetKeyListener()).executeTask(loadItem);
	}

	private class GetKeyListener extends ChessLoadUpdateListener<MembershipKeyItem>
	{
		GetKeyListener()
		{
			super(MembershipKeyItem.class);
		}

		@Override public void updateData(MembershipKeyItem dataItem)
		{
			super.updateData(dataItem);
			// The key from the server is passed to the IabHelper, which needs it for every later
			// billing call.
			setupIabHelper(dataItem.getData().getPublicKey());
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.t3, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		widgetsInit(view);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// If the helper exists but does not handle the result, super is called a second time; when
		// the helper is null or handles it, only the log line runs.
		super.onActivityResult(requestCode, resultCode, data);

		Logger.debug(TAG, "onActivityResult(requestCode code: %s, resultCode: %d, data: %s)",requestCode, resultCode, data);

		// Pass on the activity result to the helper for handling
		if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
		else
			Logger.debug(TAG, "onActivityResult handled by IABUtil.");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		Logger.debug(TAG, "Destroying helper.");

		// Nulling the helper makes sendPayment return early if a click arrives after destruction.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;

	}


	/**
	 * A button is disabled exactly when its plan is marked as paid.
	 */
	private void updateData()
	{
		upgrade1MonthBtn.setEnabled(!isGoldMonthPayed);
		upgrade4MonthBtn.setEnabled(!isGold4MonthPayed);
		upgrade1YearBtn.setEnabled(!isGoldYearPayed);
	}

	/**
	 * listenerCode picks the follow-up: AFTER_UPDATE consumes purchaseToConsume after the server
	 * accepted it, DETAILS only refreshes the flags and buttons.
	 */
	private class GetDetailsListener extends ChessUpdateListener<MembershipItem>
	{
		static final int AFTER_UPDATE = 0;
		static final int DETAILS = 1;
		private final int listenerCode;

		GetDetailsListener(int listenerCode)
		{
			super(MembershipItem.class);
			this.listenerCode = listenerCode;
		}

		/**
		 * Only the exact message "Invalid access token" opens the relogin dialog; its tag matches
		 * the one onStart reattaches to this fragment.
		 */
		@Override public void errorHandle(String errorMessage) {
			if(errorMessage.equals("Invalid access token")) {
				ReloginDialogFragment reloginDialogFragment = ReloginDialogFragment.createInstance(UpgradeParentFragment.this);
				showDialogNoDuplicates(reloginDialogFragment, "ReloginDialogFragment");
			} else {
				super.errorHandle(errorMessage);
			}
		}

		@Override
		public void showProgress(boolean show) {
			super.showProgress(show);
			setWaitScreen(show);
		}

		@Override public void updateData(MembershipItem dataItem)
		{
			super.updateData(dataItem);

			String input = "";
			membershipItemOld = new MembershipItemOld(dataItem.getData().getRawResponse());
			// With premium status 0 or below, the paid flags and product period keep their earlier
			// values. A status of 1 sets premium true and any higher value sets it false; the SKU
			// then sets at most one flag, e.g. "4month" sets only isGold4MonthPayed and the period
			// "4month".
			if(membershipItemOld.getPremiumStatus() > 0) {
				getAppData().setPremiumStatus(membershipItemOld.getPremiumStatus() == 1);
				input = membershipItemOld.getSku();
				isGoldMonthPayed = input.equals(GOLD_MONTH);
				if(isGoldMonthPayed)
					getAppData().setProductPeriod(GOLD_MONTH);
				isGold4MonthPayed = input.equals(GOLD_4MONTHS);
				if(isGold4MonthPayed)
					getAppData().setProductPeriod(GOLD_4MONTHS);
				isGoldYearPayed = input.equals(GOLD_YEAR);
				if(isGoldYearPayed)
					getAppData().setProductPeriod(GOLD_YEAR);
			}

			if (listenerCode==AFTER_UPDATE)
			{
				if(purchaseToConsume != null){
					// Consuming only after the server response means membershipItemOld is already
					// set when the consume callback schedules the reminder.
					mHelper.consumeAsync(purchaseToConsume, mConsumeFinishedListener);
				}

			}

			updateData();
		}
	}

	// IAB init
	private void setupIabHelper(String key)
	{
		// Creating the helper needs an attached activity; setup itself starts later in
		// GetPayloadListener.
		mHelper = new IabHelper(getActivity(), key);
		mHelper.enableDebugLogging(false);

		// request payload from sever
		LoadItem getPayloadItem = new LoadItem.Builder()
				.setLoadPath("v2/membership_android_payload")
				.addRequestParams("id", getUserToken()).build();
		new RequestJsonTask<>(new GetPayloadListener()).executeTask(getPayloadItem);
	}

	/**
	 * Applies the year-only layout before the user lookup, so a plan is chosen and selectedPlan is
	 * set until applyCountryPricing runs.
	 */
	private void configurePricingVisibility() {
		setSpecialIndiaPricing();

		userService.getUserInfo(username)
				.V(subscriptions::b)
				.c1(this::applyCountryPricing, (error) -> {
					Logger.errorWithThrowable(TAG, error, "Error getting user country");
				});
	}

	private void applyCountryPricing(UserItem userItem) throws Exception {
		// The match is exact and case-sensitive; any other country, including null, gets the
		// regular layout with the one-month plan selected.
		if ("India".equals(userItem.getData().getCountry())) {
			setSpecialIndiaPricing();
		} else {
			setRegularPricing();
		}
	}

	@Override public void onReloginSelected()
	{
		performLogout();
	}

	@Override public void onStart()
	{
		super.onStart();
		// Reconnects a relogin dialog that survived recreation to this fragment as its listener.
		reattachListenerToDialogFragment(this, "ReloginDialogFragment");
	}

	// click in buttons
	@Override
	public void onClick(View v)
	{
		// Three views pick a plan and highlight only themselves; the buy view turns the plan into
		// a SKU, and any plan other than the month and four-month codes buys the yearly SKU.
		switch (v.getId()){
			case R.id.od:
				selectedPlan = GOLD_MONTH;
				upgrade1MonthView.setSelected(true);
				upgrade4MonthsView.setSelected(false);
				upgrade1YearView.setSelected(false);
				break;
			case R.id.ud:
				selectedPlan = GOLD_4MONTHS;
				upgrade1MonthView.setSelected(false);
				upgrade4MonthsView.setSelected(true);
				upgrade1YearView.setSelected(false);
				break;
			case R.id.rd:
				selectedPlan = GOLD_YEAR;
				upgrade1MonthView.setSelected(false);
				upgrade4MonthsView.setSelected(false);
				upgrade1YearView.setSelected(true);
				break;
			case R.id.vd:
			switch (selectedPlan){
				case GOLD_MONTH:
					sendPayment("gold_one_month_jan_2019");
					break;
				case GOLD_4MONTHS:
					sendPayment("gold_four_months_jan_2019");
					break;
				default:
					sendPayment("gold_one_year_jan_2019");
					break;
			}
			break;
		}
	}

	/**
	 * Each purchase fetches a new payload, so the payload sent with it and the one it is verified
	 * against come from the same response.
	 */
	private void sendPayment(String productId) {
		if (mHelper==null)
			return;

		// request payload from sever
		LoadItem getPayloadItem = new LoadItem.Builder()
				.setLoadPath("v2/membership_android_payload")
				.addRequestParams("id", getUserToken()).build();
		new RequestJsonTask<>(new GetPayloadListener1(productId)).executeTask(getPayloadItem);
	}

	private class GetPayloadListener1 extends ChessUpdateListener<PayloadItem>
	{

		private final String itemId;

		@Override
		public void showProgress(boolean show) {
			super.showProgress(show);
			setWaitScreen(show);
		}

		private GetPayloadListener1(String id) {
			super(PayloadItem.class);
			itemId = id;
		}

		/**
		 * Payload format: the first HASH_LENGTH characters of the server payload followed by
		 * Base64 of username, "||" and the SKU. For user "user1" and a SKU S the tail encodes
		 * "user1||S".
		 */
		@Override public void updateData(PayloadItem dataItem)
		{
			super.updateData(dataItem);

			payloadData = dataItem.getData().getPayload();
			//включаем дополнительные данные для проверки авторизации
			String encod = Base64.encode((username + PARAMS_DIVIDER + itemId).getBytes());
			String newPayload = payloadData.substring(0,HASH_LENGTH)+encod;

			setWaitScreen(true);

			mHelper.launchPurchaseFlow(getActivity(), itemId, "inapp",
					RC_REQUEST, new PurchaseFinishedListener(), newPayload);

		}
	}

	/**
	 * Returns true only when the stored prefix matches the current payloadData prefix, the decoded
	 * name equals username ignoring case, and the decoded SKU equals the purchase SKU.
	 */
	private boolean verifyDeveloperPayload(Purchase p)
	{
		String payload = p.getDeveloperPayload();
		if(payloadData == null){
			return false;
		}
		String currentOrder = p.getSku();
		String params;
		String currentPayload = payloadData;

		// Requires the purchase payload to be at least HASH_LENGTH characters; the rest is the
		// Base64 part.
		String oldPayload = payload.substring(0, HASH_LENGTH);
		payload = payload.substring(HASH_LENGTH);
		currentPayload = currentPayload.substring(0, HASH_LENGTH);
		try
		{
			// On a decode failure the exception is printed and payload keeps the undecoded text,
			// which is still split below.
			payload = new String(Base64.decode(payload), "UTF-8");
		} catch (Base64DecoderException e)
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// The brackets make a regex class matching one '|', so "user1||S" splits into "user1", ""
		// and "S": three parts, with the SKU at index 2.
		String[] chout = payload.split("["+PARAMS_DIVIDER+"]");
		if (chout.length == 3)
		{
			params = chout[0];
			String order = chout[2];

			return currentPayload.equals(oldPayload) && StringUtil.isEqualIgnoreCase(params, username) && order.equals(currentOrder);

		} else
		{
			// Any other part count, such as a username containing '|', consumes the purchase and
			// rejects it.
			mHelper.consumeAsync(p, mConsumeFinishedListener);
			return false;
		}

	}

	// merging purchase on the server
	private void updateMembershipOnServer(Purchase purchase)
	{
		// Remembered so the AFTER_UPDATE response can consume this purchase.
		purchaseToConsume = purchase;
		String orderId;

		// Both SKUs of a pair map to one period code; any SKU not listed falls to the yearly code.
		switch(purchase.getSku()) {
			case "gold_one_month_jan_2019":
			case "gold_month_1":
				orderId = GOLD_MONTH;
				break;
			case "gold_four_months_jan_2019":
			case "gold_4_month_1":
				orderId = GOLD_4MONTHS;
				break;
			default:
				orderId = GOLD_YEAR;
				break;
		}

		LoadItem upgradeItem = new LoadItem.Builder()
				.setLoadPath("v2/membership_android_update").setRequestMethod("POST")
				.addRequestParams("id", getUserToken())
				.addRequestParams("action", "purchase")
				.addRequestParams("product_type", "gold")
				.addRequestParams("product_period", orderId)
				.addRequestParams("payment_gateway", "googleplay")
				.addRequestParams("purchase_data", purchase.getOriginalJson())
				.addRequestParams("data_signature", purchase.getSignature()).build();


		// The original JSON and its signature are posted as they are, for the server to check.
		new RequestJsonTask<>(new GetDetailsListener(GetDetailsListener.AFTER_UPDATE))
				.executeTask(upgradeItem);

	}

	// Available payment
	private void widgetsInit(View v)
	{

		upgrade1MonthView = v.findViewById(R.id.od);
		upgrade4MonthsView = v.findViewById(R.id.ud);
		upgrade1YearView = v.findViewById(R.id.rd);

		upgrade1MonthView.setOnClickListener(this);
		upgrade4MonthsView.setOnClickListener(this);
		upgrade1YearView.setOnClickListener(this);

		// The yearly plan starts highlighted, matching the plan that setSpecialIndiaPricing
		// selects.
		upgrade1MonthView.setSelected(false);
		upgrade4MonthsView.setSelected(false);
		upgrade1YearView.setSelected(true);

		upgrade1MonthBtn = (Button) v.findViewById(R.id.md);
		upgrade4MonthBtn = (Button) v.findViewById(R.id.sd);
		upgrade1YearBtn = (Button) v.findViewById(R.id.pd);
		v.findViewById(R.id.vd).setOnClickListener(this);

		((TextView)v.findViewById(R.id.Ad)).setText(getResources().getQuantityString(R.plurals.h, 1, 1));
		((TextView)v.findViewById(R.id.nd)).setText(getResources().getQuantityString(R.plurals.m, 1, 1));
		((TextView)v.findViewById(R.id.td)).setText(getResources().getQuantityString(R.plurals.m, 4, 4));
		((TextView)v.findViewById(R.id.qd)).setText(getResources().getQuantityString(R.plurals.q, 1, 1));

		// Read before configurePricingVisibility, because the country lookup and the purchase
		// payload both use it.
		username = getUsername();
		configurePricingVisibility();
	}

	/**
	 * Hides the two shorter plans so the yearly plan is the only one shown and selected.
	 */
	private void setSpecialIndiaPricing() {
		upgrade1MonthView.setVisibility(View.GONE);
		upgrade4MonthsView.setVisibility(View.GONE);
		selectedPlan = GOLD_YEAR;
		upgrade1YearView.setSelected(true);
	}

	/**
	 * Shows all three plans and makes the one-month plan both the selection and the highlighted
	 * view.
	 */
	private void setRegularPricing() {
		selectedPlan = GOLD_MONTH;
		upgrade1MonthView.setVisibility(View.VISIBLE);
		upgrade4MonthsView.setVisibility(View.VISIBLE);
		upgrade1MonthView.setSelected(true);
		upgrade4MonthsView.setSelected(false);
		upgrade1YearView.setSelected(false);
	}
}
