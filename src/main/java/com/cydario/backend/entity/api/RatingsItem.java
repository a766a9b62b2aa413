/*
 * Parses a pipe-separated response into three integer ratings, held as this item's data.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

public class RatingsItem extends BaseResponseItem<RatingsItem.Data>{

	@Override
	public BaseResponseItem constructItemFromResponse(String jsonResult) {
		setData(new Data(jsonResult));
		return this;
	}

	public static class Data {
		/**
		 * Positions of each rating within the split array.
		 */
		private static final int SLOW = 0;
		private static final int FAST = 1;
		private static final int PUZZLES = 2;
		
		private int slowchess_rating;
		private int fastchess_rating;
		private int puzzles_rating;
		
		
		public Data(String str){
			// After the first character is dropped, fields map by position: "|1500|1400|1300"
			// gives slow 1500, fast 1400 and puzzles 1300.
			String[] arr = str.substring(1).split("[|]");
			// Fewer than three fields throws ArrayIndexOutOfBoundsException, and a non-numeric
			// field throws NumberFormatException, so no partial Data is returned.
			setSlowRating(Integer.parseInt(arr[SLOW]));
			setFastRating(Integer.parseInt(arr[FAST]));
			setPuzzlesRating(Integer.parseInt(arr[PUZZLES]));
		}
		
		public int getFastRating() {
			return fastchess_rating;
		}
		public int getPuzzlesRating() {
			return puzzles_rating;
		}
		public int getSlowRating() {
			return slowchess_rating;
		}
		public void setFastRating(int fastRating) {
			this.fastchess_rating = fastRating;
		}
		public void setPuzzlesRating(int puzzlesRating) {
			this.puzzles_rating = puzzlesRating;
		}
		public void setSlowRating(int slowRating) {
			this.slowchess_rating = slowRating;
		}
		
		
		
	}
}
