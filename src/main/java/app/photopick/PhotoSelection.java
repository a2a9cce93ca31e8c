/*
 * Keeps one static list of chosen album items that every caller shares, and applies selection
 * limits when adding. select accepts the first item without any check; later items are tested
 * against the Setting flags and, when rejected, give a negative code instead of being added.
 * select, deselect and deselectAll keep each Photo's selected flag in step with list membership,
 * but clear empties the list without resetting those flags.
 */
package app.photopick;

import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

public class PhotoSelection {

	public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

	
	public static int select(Photo photo){
		if(selectedPhotos.isEmpty()) {
			photo.selected = true;
			selectedPhotos.add(photo);
			return 0;
		}
		// Return codes are -3 when Setting.B is set and the new item's video status differs from
		// the first selected item's, -2 when selected videos already reach Setting.C, and -1 when
		// non-videos already reach Setting.D. For example, if Setting.D were 9 and nine photos
		// were held, a tenth photo would return -1.
		if(Setting.A){
			if (Setting.B) {
				if (selectedPhotos.get(0).type.contains("video") &&
						!photo.type.contains("video")) {
					return -3;
				}
				if (!selectedPhotos.get(0).type.contains("video") &&
						photo.type.contains("video")) {
					return -3;
				}
			}
			int videoCount = countVideos();
			if(photo.type.contains("video") && videoCount >= Setting.C){
				return -2;
			}
			// The non-video count is the total minus the videos, so any type string without
			// "video" counts as a photo.
			int photoCount = selectedPhotos.size() - videoCount;
			if(!photo.type.contains("video") && photoCount >= Setting.D){
				return -1;
			}
		}
		photo.selected = true;
		selectedPhotos.add(photo);
		return 0;
	}
	
	private static int countVideos() {
		int count = 0;
		for(Photo photo : selectedPhotos){
			if(photo.type.contains("video")) {
				count++;
			}
		}
		return count;
	}

	public static void syncOriginalFlags(){
		// Only when both flags are set does every selected item take Setting.n as its
		// selectedOriginal value.
		if(Setting.k && Setting.l){
			for(Photo photo : selectedPhotos){
				photo.selectedOriginal = Setting.n;
			}
		}
	}

	public static void deselectAll(){
		int size = selectedPhotos.size();
		for(int i = 0; i < size; i++) {
			// Always removes index 0, once for each item in the original size, so each removed
			// photo has its selected flag reset through deselect.
			deselectAt(0);
		}
	}

	public static void deselect(Photo photo) {
		photo.selected = false;
		selectedPhotos.remove(photo);
	}

	public static void clear() {
		selectedPhotos.clear();
	}

	public static int count() {
		return selectedPhotos.size();
	}
	
	public static long getDuration(int position) {
		return selectedPhotos.get(position).duration;
	}

	public static String getPath(int position) {
		return selectedPhotos.get(position).path;
	}

	public static String getType(int position) {
		return selectedPhotos.get(position).type;
	}

	public static Uri getUri(int position) {
		return selectedPhotos.get(position).uri;
	}

	public static String getSelectedNumber(Photo photo) {
		// indexOf gives -1 for an item not in the list, so an unselected photo yields "0" and the
		// first selected photo yields "1".
		int index = selectedPhotos.indexOf(photo) + 1;
		return String.valueOf(index);
	}

	public static boolean isEmpty() {
		return selectedPhotos.isEmpty();
	}

	public static void deselectAt(int position) {
		deselect(selectedPhotos.get(position));
	}

}
