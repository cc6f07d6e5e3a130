/*
 * Import handler: it asks the offline map engine to scan for offline packages, then toasts the
 * number imported, or a hint about where packages belong when the count is zero.
 */
package com.quarebex.baidumap;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class LocalMapTabClickListener implements OnClickListener {

	final OfflineMap offlineMap;

	LocalMapTabClickListener(OfflineMap offlineMap) {
		super();
		this.offlineMap = offlineMap;
	}

	public void onClick(View v) {
		int count = offlineMap.offlineMap.scan();
		String dataString = (count == 0 ? "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过" : String.format("成功导入 %d 个离线包，可以在下载管理查看", count));
		Toast.makeText(offlineMap, dataString, Toast.LENGTH_SHORT).show();
	}
}
