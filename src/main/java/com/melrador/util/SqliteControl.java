package com.melrador.util;

/** Held as a field by AnalysisFragment; the database is reached through DBHelper. */
public class SqliteControl {
}
