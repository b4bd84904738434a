package com.brivitro.support.image;

public class StringUtils {
	
	/** Returns whether the string is null or contains only whitespace.
    *
    * @param s the string to check, may be null.
    * @return {@code true} if the string is null or blank after trimming.
    */
   public static boolean isBlank(String s) {
       // trim() strips every char up to space, control chars included.
       return s == null || s.trim().length() == 0;
   }
}
