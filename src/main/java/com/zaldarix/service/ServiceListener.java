/*
 * Package-private interface that declares no methods.
 */
package com.zaldarix.service;

interface ServiceListener {
}
