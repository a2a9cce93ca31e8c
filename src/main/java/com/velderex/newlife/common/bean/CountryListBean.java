/*
 * Holds a list of groups, each pairing an initial string with the list of country names stored
 * under it.
 */
package com.velderex.newlife.common.bean;

import java.util.List;

public class CountryListBean{

  private List<CountryListDTO> countryList;

  public List<CountryListDTO> getCountryList() {
    return countryList;
  }

  public void setCountryList(List<CountryListDTO> countryList) {
    this.countryList = countryList;
  }

  /**
   * Static nested class, so groups can be built without a CountryListBean instance; both fields
   * are null until set.
   */
  public static class CountryListDTO {

    private List<String> country;
    private String initial;

    public List<String> getCountry() {
      return country;
    }

    public String getInitial() {
      return initial;
    }

    public void setCountry(List<String> country) {
      this.country = country;
    }

    public void setInitial(String initial) {
      this.initial = initial;
    }
  }
}
