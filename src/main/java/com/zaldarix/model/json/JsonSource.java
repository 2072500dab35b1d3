/*
 * Empty package-private interface that declares no methods.
 */
package com.zaldarix.model.json;

interface JsonSource {

}
