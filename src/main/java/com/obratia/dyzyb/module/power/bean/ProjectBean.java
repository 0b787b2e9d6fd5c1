package com.obratia.dyzyb.module.power.bean;

/**
 * Type of PowerOneActivity's unused positionData field; it carries nothing.
 */
public class ProjectBean {
}
