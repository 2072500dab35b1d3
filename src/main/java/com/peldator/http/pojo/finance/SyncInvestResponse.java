/*
 * Response for an investment sync. Its data holds a meta block with device id, sync time and
 * status, plus the projects to add and update and the project keys to delete. The toString methods
 * build log text, and Data prints each project through Investprj.toString on its own line.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class SyncInvestResponse extends BaseResponse {

    /**
     * Data and Meta are inner, non-static classes, so creating one directly needs an enclosing
     * SyncInvestResponse instance.
     */
    public Data data;

    @Override
    public String toString() {
        // Without data, the base class text is returned and data is never dereferenced.
        if (data == null) {
            return super.toString();
        }
        StringBuilder value = new StringBuilder();
        value.append("SyncInvestResponse [data=").append(data.toString()).append("]");
        return value.toString();
    }

    public class Data {
        public Meta meta;
        public List<Investprj> add;
        public List<Investprj> update;
        public List<String> delete;

        @Override
        public String toString() {
            // Each list is rendered into its own builder with one entry per line; a null list
            // renders as empty text.
            StringBuilder addStrBuilder = new StringBuilder();
            StringBuilder updateStrBuilder = new StringBuilder();
            StringBuilder deleteStrBuilder = new StringBuilder();

            if (add != null) {
                for (Investprj prj : add) {
                    addStrBuilder.append(prj.toString());
                    addStrBuilder.append("\n");
                }
            }

            if (update != null) {
                for (Investprj prj : update) {
                    updateStrBuilder.append(prj.toString());
                    updateStrBuilder.append("\n");
                }
            }

            if (delete != null) {
                for (String key : delete) {
                    deleteStrBuilder.append(key);
                    deleteStrBuilder.append("\n");
                }
            }

            StringBuilder value = new StringBuilder();
            value.append("Data [");
            value.append("meta=");
            // meta is used without a null check, so it must be set before toString is called.
            value.append(meta.toString());
            value.append(",add=");
            value.append(addStrBuilder.toString());
            value.append(", update=");
            value.append(updateStrBuilder.toString());
            value.append(", delete=");
            value.append(deleteStrBuilder.toString());
            value.append("]");

            return value.toString();
        }
    }

    public class Meta {
        public String deviceId;
        /**
         * Here the sync time is a string, whereas UploadInvestParams sends it as a long in
         * milliseconds.
         */
        public String syncTime;
        public String status;

        @Override
        public String toString() {
            StringBuilder value = new StringBuilder();
            value.append("Meta [");
            value.append("deviceId=").append(deviceId).append(", ");
            value.append("syncTime=").append(syncTime).append(", ");
            value.append("status=").append(status).append("]");
            return value.toString();
        }

    }
}
