/*
 * Holds one dialling-code entry and orders entries by a single sort character, picked at each
 * comparison from charChinese or charEn.
 */
package com.velderex.newlife.common.bean;

import app.common.LocaleUtils;

/**
 * 电话区号的Bean实体类
 */

public class PhoneAreaBean implements Comparable<PhoneAreaBean>{

  private String country;
  private String en;
  private String areaCode;
  private char charChinese;
  private char charEn;

  @Override
  public int compareTo(PhoneAreaBean area) {
    // Subtracting two chars cannot overflow an int; for example, 'C' against 'A' gives 2, which
    // the next line turns into 1. The key used depends on LocaleUtils.isChinese() at each call, so
    // a list sorted under one answer need not be in order under the other.
    int c = LocaleUtils.isChinese() ? this.getCharChinese() - area.getCharChinese() : this.getCharEn() - area.getCharEn();
    return c > 0 ? 1 : c == 0 ? 0: -1;
  }

  public String getAreaCode() {
    return areaCode;
  }


  public char getCharChinese() {
    return charChinese;
  }

  public char getCharEn() {
    return charEn;
  }

  public String getCountry() {
    return country;
  }

  public String getEn() {
    return en;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public void setCharChinese(char charChinese) {
    this.charChinese = charChinese;
  }

  public void setCharEn(char charEn) {
    this.charEn = charEn;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setEn(String en) {
    this.en = en;
  }
}
