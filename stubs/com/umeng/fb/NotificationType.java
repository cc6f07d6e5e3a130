package com.umeng.fb;

/**
 * Stand-in for Umeng's feedback SDK NotificationType, written from the app's calls: how a new
 * reply is announced.
 */
public enum NotificationType {
	AlertDialog, NotificationBar
}
