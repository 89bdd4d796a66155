/* Stand-in for the in-app billing helper (Google Play billing, IabHelper style) behind GameActivity.billingHelper.
 * No store is reached: every purchase is answered unpaid, unless a test has called setPaid(true). */
package com.android.billing;

import android.app.Activity;

public class BillingHelper {
	private boolean paid;

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(Result result);
	}

	/** Outcome of one purchase flow. */
	public static class Result {
		private final boolean success;
		private final String sku;
		private final String message;

		public Result(boolean pSuccess, String pSku, String pMessage) {
			success = pSuccess;
			sku = pSku;
			message = pMessage;
		}

		public boolean isSuccess() {
			return success;
		}

		public boolean isFailure() {
			return !success;
		}

		public String getSku() {
			return sku;
		}

		public String getMessage() {
			return message;
		}
	}

	/** For tests only: make the following purchases paid (true) or unpaid (false, the default). */
	public void setPaid(boolean pPaid) {
		paid = pPaid;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseFinishedListener listener) {
		// Answers inside the call; IabHelper answers later through handleActivityResult.
		Result result = paid ? new Result(true, sku, "Purchase successful")
				: new Result(false, sku, "Purchase not paid (no billing service)");
		if (listener != null) {
			listener.onPurchaseFinished(result);
		}
	}
}
