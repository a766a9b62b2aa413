/*
 * Holds the outcome of a username check: three flags for availability, validity and ban status,
 * each with a matching error text.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

public class UsernameValidItem extends BaseResponseItem<UsernameValidItem.Data>{

	/** Stores the username validation result */
	public class Data {
		
		/**
		 * No constructor or setter assigns these fields, so they stay false or null unless filled
		 * by reflection.
		 */
		private boolean is_available;
		private boolean is_valid;
		private boolean is_banned;
		
		private String error_available;
		private String error_valid;
		private String error_banned;
		
		public String getErrorAvailable() {
			return error_available;
		}
		public String getErrorBanned() {
			return error_banned;
		}
		public String getErrorValid() {
			return error_valid;
		}
		public boolean isAvailable() {
			return is_available;
		}
		public boolean isBanned() {
			return is_banned;
		}
		public boolean isValid() {
			return is_valid;
		}
	}
}
