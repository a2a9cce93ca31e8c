/*
 * Mutable holder for a city id, name and version, a default city id and name, and a located flag,
 * with no logic beyond plain accessors.
 */
package com.velderex.newlife.common.bean;

public class ConfigBean {

  private String cityId;
  private String cityName;
  private String cityVersion;
  private String defaultCityId;
  private String defaultCityName;
  /**
   * located is a primitive boolean, so it reads false until setLocated(true) is called; the string
   * fields read null until set.
   */
  private boolean located;

  public String getCityId() {
    return cityId;
  }

  public String getCityName() {
    return cityName;
  }

  public String getCityVersion() {
    return cityVersion;
  }

  public String getDefaultCityId() {
    return defaultCityId;
  }

  public String getDefaultCityName() {
    return defaultCityName;
  }

  public boolean isLocated() {
    return located;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setCityVersion(String cityVersion) {
    this.cityVersion = cityVersion;
  }

  public void setDefaultCityId(String defaultCityId) {
    this.defaultCityId = defaultCityId;
  }

  public void setDefaultCityName(String defaultCityName) {
    this.defaultCityName = defaultCityName;
  }

  public void setLocated(boolean located) {
    this.located = located;
  }
}
