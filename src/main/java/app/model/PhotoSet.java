/*
 * Gson model holding one string mapped from the JSON key photos.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PhotoSet {

	@SerializedName("photos")
	public String photos;
}
