/*
 * Holds one row of the SN picker: a display label, the row's counts kept as strings, the full list
 * of SN entries and a separate list of selected entries. AllowSnActivity fills the label, the
 * counts and SnList while parsing the server response. It later reads SelectedSnList to sum the
 * total and build the result. The nested SnMessage carries one code's id, code text, transfer flag
 * and a selection flag.
 */
package com.obratia.dyzyb.module.machines;

import java.util.ArrayList;
import java.util.List;

public class AllowSnListBean {

    /**
     * Holds a single code, a "first--last" range, or the fixed label used for the extra row.
     */
    private String ShowSnNumber;
    private String totalSnNumber;
    /**
     * Number of entries whose is_transfer is "0", kept as a decimal string.
     */
    private String UseSnNumber;
    private String SelectSnNumber;
    /**
     * Both lists start empty and non-null, so callers can add through the getter, as
     * AllowSnActivity does. The setters replace the list object itself.
     */
    private List<SnMessage> SnList = new ArrayList<>();
    private List<SnMessage> SelectedSnList = new ArrayList<>();

    @Override
    public String toString() {
        return "AllowSnListBean{" +
                "ShowSnNumber='" + ShowSnNumber + '\'' +
                ", totalSnNumber='" + totalSnNumber + '\'' +
                ", UseSnNumber='" + UseSnNumber + '\'' +
                ", SelectSnNumber='" + SelectSnNumber + '\'' +
                ", SnList=" + SnList +
                ", SelectedSnList=" + SelectedSnList +
                '}';
    }

    public List<SnMessage> getSnList() {
        return SnList;
    }

    public void setSnList(List<SnMessage> snList) {
        SnList = snList;
    }

    public String getShowSnNumber() {
        return ShowSnNumber;
    }

    public void setShowSnNumber(String showSnNumber) {
        ShowSnNumber = showSnNumber;
    }

    public String getTotalSnNumber() {
        return totalSnNumber;
    }

    public void setTotalSnNumber(String totalSnNumber) {
        this.totalSnNumber = totalSnNumber;
    }

    public String getUseSnNumber() {
        return UseSnNumber;
    }

    public void setUseSnNumber(String useSnNumber) {
        UseSnNumber = useSnNumber;
    }

    public String getSelectSnNumber() {
        return SelectSnNumber;
    }

    public void setSelectSnNumber(String selectSnNumber) {
        SelectSnNumber = selectSnNumber;
    }

    public List<SnMessage> getSelectedSnList() {
        return SelectedSnList;
    }

    public void setSelectedSnList(List<SnMessage> selectedSnList) {
        SelectedSnList = selectedSnList;
    }

    public static class SnMessage {

        private String id;
        private String sn_code;
        private String is_transfer;
        /**
         * Starts false for every new entry and changes only through setSelect.
         */
        private boolean isSelect = false;

        @Override
        public String toString() {
            return "SnMessage{" +
                    "id='" + id + '\'' +
                    ", sn_code='" + sn_code + '\'' +
                    ", is_transfer='" + is_transfer + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn_code() {
            return sn_code;
        }

        public void setSn_code(String sn_code) {
            this.sn_code = sn_code;
        }

        public String getIs_transfer() {
            return is_transfer;
        }

        public void setIs_transfer(String is_transfer) {
            this.is_transfer = is_transfer;
        }
    }

}
