package com.callevo.polyester.bus;

/**
 * Posted when the user's rights (admin role, publish) may have changed.
 */
public class AdministratorsBus {
}
