/* Backend replacement: routes of the Power screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class PowerRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
