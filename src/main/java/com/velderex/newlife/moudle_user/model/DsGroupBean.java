/*
 * Holds an id, three group name strings and a status, and defines value equality over all of them.
 * equals and hashCode use exactly the same fields with null-tolerant comparisons, so two instances
 * act as the same HashMap key or HashSet member whenever every field matches.
 */
package com.velderex.newlife.moudle_user.model;

public class DsGroupBean {

    private String id;
    private String spuGroupName;
    private String spuGroupNameZh;
    private String spuGroupNameEn;
    private String spuGroupStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // DsGroupBean, even when all its fields are identical.
        if (o == null || getClass() != o.getClass()) return false;

        DsGroupBean that = (DsGroupBean) o;

        // Each check treats two nulls as equal, and a null against a non-null as different.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (spuGroupName != null ? !spuGroupName.equals(that.spuGroupName) : that.spuGroupName != null)
            return false;
        if (spuGroupNameZh != null ? !spuGroupNameZh.equals(that.spuGroupNameZh) : that.spuGroupNameZh != null)
            return false;
        if (spuGroupNameEn != null ? !spuGroupNameEn.equals(that.spuGroupNameEn) : that.spuGroupNameEn != null)
            return false;
        return spuGroupStatus != null ? spuGroupStatus.equals(that.spuGroupStatus) : that.spuGroupStatus == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so an instance with every field null hashes to 0 after all
        // five steps of 31 * 0 + 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (spuGroupName != null ? spuGroupName.hashCode() : 0);
        result = 31 * result + (spuGroupNameZh != null ? spuGroupNameZh.hashCode() : 0);
        result = 31 * result + (spuGroupNameEn != null ? spuGroupNameEn.hashCode() : 0);
        // The fields have setters, so changing one after the instance is stored in a hash-based
        // collection changes its hash, and the collection can no longer find it.
        result = 31 * result + (spuGroupStatus != null ? spuGroupStatus.hashCode() : 0);
        return result;
    }

    public String getId() {
        return id;
    }

    public String getSpuGroupName() {
        return spuGroupName;
    }

    public String getSpuGroupNameEn() {
        return spuGroupNameEn;
    }

    public String getSpuGroupNameZh() {
        return spuGroupNameZh;
    }

    public String getSpuGroupStatus() {
        return spuGroupStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpuGroupName(String spuGroupName) {
        this.spuGroupName = spuGroupName;
    }

    public void setSpuGroupNameEn(String spuGroupNameEn) {
        this.spuGroupNameEn = spuGroupNameEn;
    }

    public void setSpuGroupNameZh(String spuGroupNameZh) {
        this.spuGroupNameZh = spuGroupNameZh;
    }

    public void setSpuGroupStatus(String spuGroupStatus) {
        this.spuGroupStatus = spuGroupStatus;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes.
        return "DsGroupBean{" +
                "id='" + id + '\'' +
                ", spuGroupName='" + spuGroupName + '\'' +
                ", spuGroupNameZh='" + spuGroupNameZh + '\'' +
                ", spuGroupNameEn='" + spuGroupNameEn + '\'' +
                ", spuGroupStatus='" + spuGroupStatus + '\'' +
                '}';
    }
}
