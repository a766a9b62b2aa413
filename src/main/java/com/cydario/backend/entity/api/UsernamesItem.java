/*
 * Splits a pipe-separated response into a list of username holders, stored as this item's data.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

import java.util.ArrayList;
import java.util.List;

public class UsernamesItem extends BaseResponseItem<List<UsernamesItem.Data>>{
	
	@Override
	public BaseResponseItem constructItemFromResponse(String jsonResult) {
		List<Data> list =new ArrayList<UsernamesItem.Data>();
		
		// The first character is skipped, and Java's split drops trailing empty entries, so
		// "|ann|bob|" yields ann and bob.
		String[] stringArray = jsonResult.substring(1).split("[|]");		
		
		for (String username : stringArray) {
			Data item = new Data();
			item.setUsername(username);
			list.add(item);
		}
				
		setData(list);
		
		return this;
	}

	public class Data {
		private String username;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}
}
