/* Backend replacement: routes of the Policy screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class PolicyRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
