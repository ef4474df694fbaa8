/*
 * Gives the shared settings screen the channel URLs to cache: a new list on each call, holding
 * just the news channel URL from string resources.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaSettingsAbstract;

import java.util.ArrayList;
import java.util.List;

public class Settings extends MediaSettingsAbstract {
	@Override
	protected List<String> getChannelsForCaching() {
		List<String> urls = new ArrayList<String>();
		
		urls.add(getString(R.string.url_news_channel));
		
		return urls;
	}
}
