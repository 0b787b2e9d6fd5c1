/* Backend replacement: routes of the Home screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class HomeRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
