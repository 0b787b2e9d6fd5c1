/* Backend replacement: routes of the Partner screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class PartnerRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
