/*
 * Receives the folder list built by MediaLoader.load, once per call.
 */
package app.main.core.common.util.media;

import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.List;

public interface MediaLoadCallback {
    void onLoaded(List<MediaSelectorFolder> folders);
}
