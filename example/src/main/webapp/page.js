window.fromFile = "file";
