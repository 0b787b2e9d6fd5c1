/* Backend replacement: routes of the Account screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class AccountRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
