package com.beldabex.android.media;

import android.preference.PreferenceActivity;
import java.util.List;

public abstract class MediaSettingsAbstract extends PreferenceActivity {

	protected abstract List<String> getChannelsForCaching();
}
