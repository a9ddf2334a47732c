package com.vivo.ad.model;

public class AdvancedInfo {
}
