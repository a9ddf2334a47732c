package com.vivo.mobilead.model;

public class ReportContext {
}
