/*
 * Plain holder for a match date and its final start date, with an isSelected flag and no Gson
 * annotations.
 */
package com.dalvavex.Api;

import java.io.Serializable;

public class MatchDateModel implements Serializable {

    public boolean isSelected;
    public String match_final_start_date;
    public String match_date;
}
