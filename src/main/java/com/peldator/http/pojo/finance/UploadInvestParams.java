/*
 * Request body for uploading investment changes. It carries the projects to add and update, the
 * keys to delete, and a meta block naming the device and the time the body was built.
 */
package com.peldator.http.pojo.finance;

import java.util.List;

public class UploadInvestParams {
    public Meta meta;
    public List<Investprj> add;
    public List<Investprj> update;
    public List<String> delete;

    public UploadInvestParams(String deviceId,List<Investprj> add,List<Investprj> update,List<String> delete){
        // The sync time is the current time in milliseconds when the params are constructed, not
        // when they are sent. The lists are stored by reference, so later changes to them show up
        // here.
        this.meta = new Meta(deviceId,System.currentTimeMillis());
        this.add = add;
        this.update = update;
        this.delete = delete;
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("SyncInvestParams [");
        value.append("meta=").append(this.meta.toString()).append(", ");

        // Lists print through their own toString, and a null list prints as "null".
        value.append("add=").append(this.add).append(", ");

        value.append("update=").append(this.update).append(", ");

        value.append("delete=").append(this.delete).append("]");
        return value.toString();
    }

    public class Meta{
        /**
         * Inner, non-static class, so it is created through an enclosing UploadInvestParams, as
         * the constructor above does.
         */
        public Meta(String deviceId,long syncTime){
            this.deviceId = deviceId;
            this.syncTime = syncTime;
        }

        public String deviceId;
        public long syncTime;

        @Override
        public String toString() {
            StringBuilder value = new StringBuilder();
            value.append("Meta [");
            value.append("deviceId=").append(deviceId).append(", ");
            value.append("syncTime=").append(syncTime).append("]");
            return value.toString();
        }

    }
}
