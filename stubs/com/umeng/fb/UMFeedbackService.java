package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng's feedback SDK UMFeedbackService, written from the app's calls: it opens
 * the stand-in FeedbackActivity and keeps its settings in static fields.
 */
public class UMFeedbackService {
	static NotificationType notificationType;
	static boolean goBackButtonVisible;

	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		notificationType = type;
	}

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}
}
