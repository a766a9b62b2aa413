/*
 * Turns a pipe-separated response string into a list of filename holders, stored as this item's
 * data.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

import java.util.ArrayList;
import java.util.List;

public class AvatarsItem extends BaseResponseItem<List<AvatarsItem.Data>>{
	@Override
	public BaseResponseItem constructItemFromResponse(String jsonResult) {
		List<Data> list =new ArrayList<AvatarsItem.Data>();
		
		// The first character is dropped before splitting on a literal "|", so "|a.png|b.png"
		// gives a.png and b.png. An empty input throws StringIndexOutOfBoundsException.
		String[] stringArray = jsonResult.substring(1).split("[|]");		
		
		for (String filename : stringArray) {
			Data item = new Data();
			item.setFilename(filename);
			list.add(item);
		}
				
		setData(list);
		
		return this;
	}
	
	public class Data {
		private String filename;
		
		public String getFilename() {
			return filename;
		}
		public void setFilename(String filename) {
			this.filename = filename;
		}
	}
}
