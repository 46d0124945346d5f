package com.selviro.suoaiheadset.http.data.response;

/**
 * The account's shop record. LoginManager keeps it in preferences as it is; no code reads a field
 * of it.
 */
public class ShopInfo {
}
