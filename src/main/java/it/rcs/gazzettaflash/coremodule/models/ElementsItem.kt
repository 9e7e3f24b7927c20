package it.rcs.gazzettaflash.coremodule.models

class ElementsItem
